/*
 * Answers feature flags from platform managers. Widget-pin support is queried once, lazily; a
 * runtime error from that query is logged and treated as unsupported. Managed-device status is
 * recomputed from the active device admins on every read.
 */
package app.velvadex

import android.app.admin.DevicePolicyManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import app.util.LogRouter

class DevicePinSupport(
    private val appWidgetManager: AppWidgetManager,
    private val devicePolicyManager: DevicePolicyManager
) : FeatureFlags{
    /**
     * Computed on first read and cached, so later reads skip the manager call.
     */
    private val pinSupported: Boolean by lazy(::checkPinSupport)

    private fun checkPinSupport(): Boolean {
        return try {
            appWidgetManager.isRequestPinAppWidgetSupported
        } catch (e: RuntimeException) {
            LogRouter.logError(e)
            // A failed query counts as unsupported instead of propagating.
            false
        }
    }

    override val isVelvaDexSupported: Boolean
        get() = pinSupported

    // True when any active admin is the profile owner or the device owner
    override val isManagedDevice: Boolean
        get() = devicePolicyManager.activeAdmins?.any { it: ComponentName ->
            devicePolicyManager.isProfileOwnerApp(it.packageName)
                    || devicePolicyManager.isDeviceOwnerApp(it.packageName)
        } ?: false
}
