/*
 * Applies a launch config to the app's state. The user goes to the session, and notification
 * types, preferences and permissions go to the feature-flag cache. The three mappers are injected
 * as untyped Mapper instances, so each result is cast to the type its setter needs.
 */
package app.usersync

import enums.Mapper
import app.incident.actions3.ShiftTimeRange
import app.launch.mapping.LaunchConfig
import app.links.SessionProvider
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.LogRouter
import com.evmelin.api.v2.resources.Preferences
import com.evmelin.api.v2.resources.User

class UserSyncer(
    private val session: SessionProvider,
    private val cache: FeatureFlags,
    private val userMapper: Mapper<Any?, Any?>,
    private val notificationTypeMapper: Mapper<Any?, Any?>,
    private val preferencesMapper: Mapper<Any?, Any?>
) {
    /**
     * Each call overwrites the user, the time range and all three cached values. Every call resets
     * the time range to STANDARD.
     */
    suspend fun sync(config: LaunchConfig) {
        val userId = config.user.key

        LogRouter.logMessage(TextDecoder.decode("jiUR") + userId + TextDecoder.decode("jiUL"))

        // Throws ClassCastException if the injected mapper returns something other than a User.
        session.setUser(userMapper.map(config.user) as User)
        session.setTimeRange(ShiftTimeRange.STANDARD)

        // The cast is to Set<*>, so the element type is not checked here.
        cache.setNotificationTypes(notificationTypeMapper.map(config.abilities) as Set<*>)
        cache.setPreferences(preferencesMapper.map(config.preferences) as Preferences)
        cache.setPermissions(config.toggles.toSet())
    }
}
