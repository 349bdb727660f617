package app.lookup

import app.links.DeviceInfo
import app.remoteconfig.FeatureFlags

/**
 * Whether the app may override the alarm stream volume for an alert: remote config must enable
 * the override and the device must pass [NotificationsEnabledChecker] (which reads the device's
 * SDK level and manufacturer). Both are read on every call.
 */
class AlarmOverrideManager(
    private val featureFlags: FeatureFlags,
    private val deviceInfo: DeviceInfo,
    private val notificationsEnabled: NotificationsEnabledChecker,
) : AvailabilityCheck {
    override fun invoke(): Boolean = featureFlags.isEnabled() && notificationsEnabled()
}
