/*
 * Turns a Filter into the month grids a calendar shows, each built by MonthGridBuilder from a
 * CalendarMonth. For a Ready filter, each month in the range is expanded date by date:
 * source.filterAndSort picks that date's items, and each picked item becomes one DayState coloured
 * through the repository. Loading and Error filters get one grid with no entries whose selected
 * date is the clock's value.
 */
package app.calendar

import androidx.compose.ui.graphics.Color
import app.util.dateSequence
import app.util.yearMonthSequence
import calendar.view.StatusColorMapper
import enums.Mapper
import app.hours.EventFilter
import app.hours.DateWindow
import app.hours.Filter
import java.time.LocalDate
import java.time.YearMonth

class CalendarLoader(
    private val repository: StatusColorMapper,
    private val source: EventFilter,
    private val clock: () -> LocalDate = { LocalDate.now() }
) : Mapper<Filter, List<MonthView>> {
    // Ready builds one grid per month from the range start to the range end. Loading and Error
    // build only the start month and ignore the range end.
    override fun map(q: Filter): List<MonthView> {
        // Both range bounds are cut down to their months, so a range that ends partway through a
        // month still covers that whole month.
        val month = YearMonth.from(q.range.start)
        val months = YearMonth.from(q.range.end)
        return when (q) {
            is Filter.Ready -> loadMonths(q.items, month, months)
            is Filter.Loading, is Filter.Error ->
                listOf(MonthGridBuilder().map(CalendarMonth(month, selectedDate = clock())))
        }
    }

    private fun loadDayItems(items: List<DateWindow>?, date: LocalDate): List<DayState> {
        // Null items count as an empty list. Each item that is kept becomes its own DayState, so a
        // date with three matching items adds three entries and a date with none adds nothing.
        return source.filterAndSort(items.orEmpty(), date)
            .map { item -> DayState(date, true, resolveItem(item)) }
    }

    private fun loadMonths(
        items: List<DateWindow>?,
        start: YearMonth,
        end: YearMonth
    ): List<MonthView> {
        return yearMonthSequence(start, end)
            .map { month ->
                val days = loadMonthItems(items, month)
                // clock() is called once for each month, so every grid is given the current date
                // as its selected date.
                MonthGridBuilder().map(CalendarMonth(month, days, clock(), enabled = true))
            }
            .toList()
    }

    private fun loadMonthItems(items: List<DateWindow>?, month: YearMonth): List<DayState> {
        val start = month.atDay(1)
        val end = month.atEndOfMonth()
        // Goes from the 1st to the last day of the month, which is 28 to 31 dates. Entries stay in
        // date order, then in the order filterAndSort returns.
        return dateSequence(start, end)
            .flatMap { date -> loadDayItems(items, date) }
            .toList()
    }

    private fun resolveItem(item: DateWindow): Color? {
        val category = when (item) {
            is DateWindow.Snapshot -> item.triad.third
            is DateWindow.Record -> item.triad.third
            is DateWindow.Detail -> item.outcome.let { out ->
                when (out) {
                    is DateWindow.Outcome.Resolved -> {
                        out.third
                    }

                    is DateWindow.Outcome.None -> null
                }
            }
        }
        // A Detail whose outcome is None gives a null colour, but its DayState is still kept.
        return category?.let { Color(repository.getPrimaryColor(it)) }
    }
}
