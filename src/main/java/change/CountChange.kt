package change

/**
 * A running count and whether it moved since the previous one (ScheduleDetailsStates' plan count).
 */
data class CountChange(val changed: Boolean, val count: Int)
