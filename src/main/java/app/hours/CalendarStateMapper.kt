package app.hours

import app.strings.TextDecoder.S
import app.util.dateSequence
import enums.Combiner
import enums.Mapper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import app.query2.Message

/**
 * clock is a parameter so the current date can be fixed when needed.
 */
class CalendarStateMapper(private val loader: Combiner<DateWindow, LocalDate, HoursItem>, private val filter: EventFilter, private val clock: () -> LocalDate = { LocalDate.now() }) : Mapper<Filter, CalendarState> {
    override fun apply(o: Filter) = buildState(o)

    // Invalid and Cleared filters produce no rows at all.
    fun buildState(or: Filter) = when(or) {
        is Filter.Invalid -> CalendarState.ErrorMessage(Message.ResourceText(R.string.calendarLoadError))
        is Filter.Cleared -> CalendarState.Empty
        is Filter.Active -> {
            val months = mutableListOf<CalendarState.MonthRow>()
            val today = clock()

            // one row per day of every month, months in sorted order
            or.months.toSortedMap().forEach{
                // The date pattern depends on whether the month falls in the current year.
                val dtf = DateTimeFormatter.ofPattern( if(it.key.year == today.year) S("jtB8") else S("jtB2"))

                // Walks from the month's first day to its last day.
                it.key.atDay(1).dateSequence(it.key.atEndOfMonth()).forEach { day ->

                    val date = day.format(dtf)

                    val cells = when(it.value) {
                        // Hint and Tip both show a single hint cell.
                        Filter.Active.Kind.Hint, Filter.Active.Kind.Tip -> listOf<CalendarState.Cell>(CalendarState.Cell.ContentCell(CalendarState.Icon.HintIcon()))
                        Filter.Active.Kind.Alert -> listOf(CalendarState.Cell.ContentCell(CalendarState.Icon.AlertIcon()))
                        Filter.Active.Kind.Event -> {
                            // Only Event months consult the windows. Each window kept for the day
                            // becomes a DrawableIcon.
                            val windows = filter.filterAndSort(or.windows, day).map{ w -> CalendarState.Cell.ContentCell(CalendarState.Icon.DrawableIcon(loader.combine(w, day))) }
                            // A day with no windows gets one placeholder cell, so no row is ever
                            // empty.
                            if (windows.isEmpty())
                                listOf(CalendarState.Cell.ContentCell(CalendarState.Icon.ResourceIcon()))
                            else
                                windows
                        }
                    }

                    months.add(
                        CalendarState.MonthRow(CalendarState.Cell.DateCell(date, day, day.isEqual(today)), cells)
                    )
                }

            }

            CalendarState.Months(months)

        }
    }
}
