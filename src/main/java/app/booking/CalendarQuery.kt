/*
 * Bundles the inputs of one calendar lookup; date, month, limit and offset have no defaults, so
 * callers must always supply those four.
 */
package app.booking

import app.hours.CalendarState
import app.ui.widgets.FlaggedMap
import java.time.LocalDate
import java.time.YearMonth

data class CalendarQuery(
    val source: FlaggedMap = FlaggedMap(),
    val filter: CalendarState = CalendarState.Empty,
    val date: LocalDate,
    val month: YearMonth,
    val enabled: Boolean = true,
    val limit: Int,
    val offset: Int,
    val tag: String? = null
)
