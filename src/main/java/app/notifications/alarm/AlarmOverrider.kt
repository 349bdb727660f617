package app.notifications.alarm

/**
 * Overrides the device's volume for an incoming alert and puts it back afterwards
 * (gateway.Coordinator drives it through ConditionalAlarmOverrider).
 */
interface AlarmOverrider {
    fun handleVolumeOverride()

    fun handleVolumeReset()
}
