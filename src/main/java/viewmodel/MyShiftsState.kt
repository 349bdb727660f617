package viewmodel

import com.evmelin.api.v2.resources.OnCall
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate

/**
 * What the my-shifts screen shows: one week (Monday first) of the signed-in user's on-call shifts,
 * the selected day in it and the selected shift.
 */
data class MyShiftsState(
    val weekStart: LocalDate,
    val selectedDate: LocalDate,
    /** The user's shifts that overlap the week, as the server listed them. */
    val shifts: List<OnCall> = emptyList(),
    val selectedShift: OnCall? = null,
    val loading: Boolean = false,
    /** The last load failed (or nobody is signed in); the shifts are those of before. */
    val failed: Boolean = false,
) {
    /** The seven days of the week, Monday first. */
    val days: List<LocalDate> get() = (0 until DAYS_IN_WEEK).map { weekStart.plusDays(it) }

    /** The shifts that overlap [date] (a shift without an end lasts on). */
    fun shiftsOn(date: LocalDate): List<OnCall> {
        val dayStart = date.toDateTimeAtStartOfDay()
        val dayEnd = date.plusDays(1).toDateTimeAtStartOfDay()
        return shifts.filter { shift ->
            val start = shift.start
            val end = shift.end
            (start == null || start.isBefore(dayEnd)) && (end == null || end.isAfter(dayStart))
        }
    }

    companion object {
        const val DAYS_IN_WEEK = 7

        /** The week that holds [date], with [date] selected. */
        fun forDate(date: LocalDate): MyShiftsState =
            MyShiftsState(weekStart = date.withDayOfWeek(DateTimeConstants.MONDAY), selectedDate = date)
    }
}
