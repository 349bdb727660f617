package app.state5

import android.content.SharedPreferences
import app.links.PermissionHelper
import app.links.PushPermissionHelper
import app.remoteconfig.FeatureFlags

/**
 * What SessionStoreFactory builds for MainActivity (MainActivityInjector.injectSessionStore), in
 * the order the factory passes its parts. No file calls a member of it.
 */
class SessionStore(
    val featureFlags: FeatureFlags,
    val pushPermissionHelper: PushPermissionHelper,
    val permissionHelper: PermissionHelper,
    val sharedPreferences: SharedPreferences,
)
