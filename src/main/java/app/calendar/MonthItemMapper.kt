/*
 * Wraps each MonthView that the delegate produces for the query's filter in an unflagged
 * TaggedPair, keyed by its distance in months from the query month. The resulting map is enabled
 * only for a Filter.Ready filter.
 */
package app.calendar

import app.hours.Filter
import app.ui.widgets.FlaggedMap
import enums.Mapper
import java.time.YearMonth
import java.time.temporal.ChronoUnit

class MonthItemMapper(
    private val delegate: Mapper<Filter, Iterable<MonthView>>
) : Mapper<MonthItemMapper.MonthQuery, FlaggedMap> {

    override fun map(input: MonthQuery): FlaggedMap {
        val monthsRange = delegate.map(input.filter)
        // The query month gets key 0 and the month before it gets -1; if several views share a
        // month, only the last one is kept.
        val entries = monthsRange.associate { monthView ->
            val monthsBetween = ChronoUnit.MONTHS.between(input.yearMonth, monthView.month).toInt() to
                    FlaggedMap.TaggedPair(
                        monthView.month,
                        monthView,
                        flagged = false
                    )
            monthsBetween
        }

        val isEnabled = input.filter is Filter.Ready

        return FlaggedMap(entries, isEnabled)
    }

    data class MonthQuery(
        val yearMonth: YearMonth,
        val filter: Filter
    )
}
