package app.notifications.alarm

import app.lookup.AvailabilityCheck
import com.evmelin.android.feature.notifications.override.AlarmStreamVolumeOverrider

open class ConditionalAlarmOverrider(
    private val overrider: AlarmStreamVolumeOverrider,
    private val condition: AvailabilityCheck
) {
    /**
     * Gets the [AlarmStreamVolumeOverrider] value as long as the [AvailabilityCheck] is true
     */
    fun getOverrider() : AlarmOverrider? {
        // The condition is checked on every call, so the result can change between calls.
        return if (condition()) {
            overrider
        } else {
            null
        }
    }
}
