package app.calendar

/**
 * Data class, so two lists with equal DayCell items compare equal.
 */
data class EntryList(
    val items: List<DayCell>
)
