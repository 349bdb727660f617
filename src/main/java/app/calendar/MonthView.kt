package app.calendar

import java.time.YearMonth
import ui.messages.Message

/**
 * One month of the calendar grid as the month view draws it: its title, the column of today
 * (null when today is in another month), the weekday headers in column order, the week rows and
 * whether the month can be interacted with.
 */
data class MonthView(
    val month: YearMonth,
    val titleLabel: String,
    val todayOffset: Int?,
    val weekdayHeaders: List<Message>,
    val weeks: List<EntryList>,
    val enabled: Boolean,
    val emptyState: EmptyState
) {
    /** What a month shows while it has no day states. */
    data object EmptyState
}
