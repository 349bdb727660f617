package app.lookup

/**
 * Whether a notification feature is available right now; asked again on every call
 * (ConditionalAlarmOverrider, GCMIntentService).
 */
fun interface AvailabilityCheck {
    operator fun invoke(): Boolean
}
