/*
 * Input for one month grid: entries, selected date and enabled flag.
 */
package app.calendar

import java.time.LocalDate
import java.time.YearMonth

data class CalendarMonth(
    val month: YearMonth,
    val entries: List<DayState>? = null,
    val selectedDate: LocalDate? = null,
    val enabled: Boolean = true
)
