/*
 * Turns a CalendarMonth into a MonthView of weekday headers and week rows, with columns starting
 * at the locale's first day of the week. map unpacks the input and calls buildMonth. buildMonth
 * makes the title and today's column, then buildWeeks pads the month with Empty cells and fills
 * Day cells from the DayState list. offsetOf is the shared rule that maps a weekday to its column,
 * so headers, rows and todayOffset stay aligned.
 */
package app.calendar

import app.strings.TextDecoder
import enums.Mapper
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.TextStyle
import java.time.temporal.WeekFields
import java.util.Locale
import ui.messages.Message
import app.R

/**
 * Builds grid for monthly calendar view.
 */
class MonthGridBuilder(
    locale: Locale = Locale.getDefault()
) : Mapper<CalendarMonth, MonthView> {

    /** First day of week (e.g. Sunday(US) / ...). */
    private val firstDayOfWeek: DayOfWeek = WeekFields.of(locale).firstDayOfWeek

    override fun map(input: CalendarMonth): MonthView {
        return buildMonth(input.month, input.entries, input.selectedDate, input.enabled)
    }

    private fun weekdayHeaders(): List<Message> =
        (0 until 7).map { i ->
            val day = ((firstDayOfWeek.value + i - 1) % 7) + 1 // to handle: SU MO TU WE TH...
            when (day) {
                DayOfWeek.MONDAY.value -> Message.ResourceText(R.string.monday)
                DayOfWeek.TUESDAY.value -> Message.ResourceText(R.string.tuesday)
                DayOfWeek.WEDNESDAY.value -> Message.ResourceText(R.string.wednesday)
                DayOfWeek.THURSDAY.value -> Message.ResourceText(R.string.thursday)
                DayOfWeek.FRIDAY.value -> Message.ResourceText(R.string.friday)
                DayOfWeek.SATURDAY.value -> Message.ResourceText(R.string.saturday)
                DayOfWeek.SUNDAY.value -> Message.ResourceText(R.string.sunday)
                else -> Message.RawText(TextDecoder.decode("jOdG"))
            }
        }

    /**
     * Column of a weekday counted from firstDayOfWeek, in the range 0..6; adding 7 keeps the
     * difference non-negative, e.g. Wednesday with Sunday first gives (3 - 7 + 7) % 7 = 3.
     */
    private fun offsetOf(dow: DayOfWeek): Int =
        (dow.value - firstDayOfWeek.value + 7) % 7

    /** Builds the week rows of the month grid. */
    private fun buildWeeks(
        month: YearMonth,
        items: List<DayState>?,
        today: LocalDate?,
        enabled: Boolean
    ): List<EntryList> {
        val firstWeek: DayOfWeek = month.atDay(1).dayOfWeek
        val firstOffset = offsetOf(firstWeek)
        val daysInMonth = month.lengthOfMonth()
        val itemsByDate = items?.groupBy { it.date } ?: emptyMap()

        val cells = firstOffset + daysInMonth
        // Rounds up to whole weeks: an offset of 3 plus 31 days is 34 cells, so (34 + 6) / 7 = 5
        // rows.
        val weeksCount = (cells + 6) / 7
        val result = ArrayList<EntryList>()

        for (weekIdx in 0 until weeksCount) {
            val oneWeek = ArrayList<DayCell>()
            for (col in 0 until 7) {
                val idx = weekIdx * 7 + col
                // Cells before day 1 get numbers of zero or less, and cells after the last day get
                // numbers that are too large, so both become Empty.
                val dayNum = idx - firstOffset + 1

                if (dayNum in 1..daysInMonth) {
                    val date = month.atDay(dayNum)
                    val entries = itemsByDate[date].orEmpty()
                    val isToday = date == today
                    // Days before today are disabled; when today is null, no day counts as past.
                    val isPast = today?.let { date.isBefore(it) } ?: false
                    val isOn = (dayNum).toString()
                    val marked =  entries.any { it.selected }
                    // The marker comes from the first DayState for that date, in input order.
                    val markerColor = entries.firstOrNull()?.marker

                    oneWeek += DayCell.Day(date, isOn, enabled && !isPast, isToday, marked, markerColor)
                } else {
                    oneWeek += DayCell.Empty
                }
            }
            result += EntryList(oneWeek)
        }
        return result
    }

    /** Build month view */
    fun buildMonth(
        month: YearMonth,
        items: List<DayState>?,
        today: LocalDate?,
        enabled: Boolean
    ): MonthView {
        val name = month.month.getDisplayName(TextStyle.FULL, Locale.getDefault())
        val year = month.year
        val label = "$name${TextDecoder.decode("jOdp")}$year"
        // Column of today, set only when today lies in this month, otherwise null.
        val offset = today?.takeIf { YearMonth.from(it) == month }?.let { offsetOf(it.dayOfWeek) }

        return MonthView(
            month = month,
            titleLabel = label,
            todayOffset = offset,
            weekdayHeaders = weekdayHeaders(),
            weeks = buildWeeks(month, items, today, enabled),
            enabled = enabled,
            emptyState = MonthView.EmptyState
        )
    }
}
