package app.picker3

/**
 * Receives the snooze length a picker produced, in seconds from now. preset is true when it came
 * from one of the menu's fixed lengths, false when the user picked it in a dialog.
 */
fun interface DurationListener {
    fun onDurationSelected(seconds: Int, preset: Boolean)
}
