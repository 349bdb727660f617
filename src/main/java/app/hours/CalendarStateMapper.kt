/*
 * Turns a Filter into the CalendarState to display: Error becomes an error message, Loading
 * becomes Empty, and Ready becomes one row per day of each listed month. A day's content depends
 * on its month's status, and only Loaded months run the windows through EventFilter and the
 * loader.
 */
package app.hours

import app.strings.TextDecoder.S
import app.util.dateSequence
import enums.Combiner
import enums.Mapper
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import ui.messages.Message
import app.R

/**
 * clock is read once per build, so every row's today flag uses the same date, and passing a fixed
 * clock makes the output repeatable.
 */
class CalendarStateMapper(private val loader: Combiner<DateWindow, LocalDate, HoursItem>, private val filter: EventFilter, private val clock: () -> LocalDate = { LocalDate.now() }) : Mapper<Filter, CalendarState> {
    override fun map(input: Filter) = buildState(input)

    // Error and Loading filters produce no rows at all.
    fun buildState(or: Filter) = when(or) {
        is Filter.Error -> CalendarState.ErrorMessage(Message.ResourceText(R.string.calendarLoadError))
        is Filter.Loading -> CalendarState.Empty
        is Filter.Ready -> {
            val months = mutableListOf<CalendarState.MonthRow>()
            val today = clock()

            // one row per day of every month, months in sorted order
            or.months.toSortedMap().forEach{
                // The pattern is picked per month: one S key when the month's year equals today's
                // year, and another otherwise.
                val dtf = DateTimeFormatter.ofPattern( if(it.key.year == today.year) S("jtB8") else S("jtB2"))

                dateSequence(it.key.atDay(1), it.key.atEndOfMonth()).forEach { day ->

                    val date = day.format(dtf)

                    val cells = when(it.value) {
                        // None and Loading both show a single hint cell.
                        Filter.Ready.Status.None, Filter.Ready.Status.Loading -> listOf<CalendarState.Cell>(CalendarState.Cell.ContentCell(CalendarState.Icon.HintIcon()))
                        Filter.Ready.Status.Failed -> listOf(CalendarState.Cell.ContentCell(CalendarState.Icon.AlertIcon()))
                        Filter.Ready.Status.Loaded -> {
                            // Only Loaded months consult the windows. Each window kept for the day
                            // becomes a DrawableIcon.
                            val windows = filter.filterAndSort(or.items, day).map{ w -> CalendarState.Cell.ContentCell(CalendarState.Icon.DrawableIcon(loader.combine(w, day))) }
                            // An empty result still yields one cell, so a Loaded day with no
                            // windows shows the no-event icon.
                            if (windows.isEmpty())
                                listOf(CalendarState.Cell.ContentCell(CalendarState.Icon.ResourceIcon()))
                            else
                                windows
                        }
                    }

                    // Rows are appended in month order and then day order, and today is set only
                    // on the day that isEqual to the clock date.
                    months.add(
                        CalendarState.MonthRow(CalendarState.Cell.DateCell(date, day, day.isEqual(today)), cells)
                    )
                }

            }

            CalendarState.Months(months)

        }
    }
}
