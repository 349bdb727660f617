package app.calendar

/**
 * Data class, so two lists with equal DayState items compare equal.
 */
data class EntryList(
    val items: List<DayState>
)
