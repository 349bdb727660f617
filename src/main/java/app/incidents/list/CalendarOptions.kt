/*
 * Immutable calendar display and selection settings; each field has a default, so callers name
 * only the values that differ.
 */
package app.incidents.list

import com.evmelin.api.v2.resources.IncidentLegacy

data class CalendarOptions(
    val highlightWeekends: Boolean = true,
    val showAdjacentDays: Boolean = false,
    val singleSelection: Boolean = true,
    val showHeader: Boolean = false,
    val allowPast: Boolean = false,
    val rangeMode: Boolean = false,
    val markedDates: List<IncidentLegacy> = emptyList(),
    val firstDayOfWeek: Int = 0,
    val showYear: Boolean = false
)
