package app.hours

import java.time.YearMonth

/**
 * The calendar's events over a range of months: still loading, failed as a whole, or ready with
 * the windows loaded so far and the load status of each month in the range.
 */
sealed class Filter {
    abstract val range: MonthRange

    data class Loading(override val range: MonthRange) : Filter()

    data class Error(override val range: MonthRange) : Filter()

    data class Ready(
        val items: List<DateWindow>,
        val months: Map<YearMonth, Status>,
        override val range: MonthRange
    ) : Filter() {
        enum class Status { None, Loading, Loaded, Failed }
    }
}
