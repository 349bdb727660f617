/*
 * Keeps calendar settings in one process-wide object and builds the list of week timelines that a
 * calendar view shows. init or setStartDate must run before buildWeeks or getStartDate, because
 * startDate is lateinit. buildWeeks calls buildWeek repeatedly; each call reads and advances the
 * shared startDate, and buildWeeks restores it afterwards.
 */
package calendar.view

import android.content.Context
import android.text.format.DateFormat
import app.progress.Timeline
import app.progress.Timestamp
import app.util.plusWeek
import app.util.previousWeekEnd
import app.util.startOfWeek
import org.joda.time.DateTime

object CalendarStore {

    private lateinit var startDate: DateTime
    private lateinit var endDate: DateTime
    private var is24Hour = false
    private var weekRange = 86
    private var weekCount = 2
    private val offsetDays = 98
    private val weeks = mutableListOf<Timeline>()
    private var usesOffsetStart = true
    private var isMondayFirst = true

    /**
     * Builds one Timeline of weekCount × 7 consecutive days; with weekCount 2 that is 14
     * Timestamps. Each week's first day is startDate, moved back offsetDays (98) days while
     * usesOffsetStart is true, then aligned by previousWeekEnd or startOfWeek depending on
     * isMondayFirst.
     */
    private fun buildWeek() {
        val dayTimestamps = mutableListOf<Timestamp>()

        for (i in 1..weekCount) {
            var start: DateTime

            start = if (usesOffsetStart) {
                if (isMondayFirst) {
                    startDate.minusDays(offsetDays).previousWeekEnd().toDateTimeAtStartOfDay()
                } else {
                    startDate.minusDays(offsetDays).startOfWeek().toDateTimeAtStartOfDay()
                }
            } else {
                if (isMondayFirst) {
                    startDate.previousWeekEnd().toDateTimeAtStartOfDay()
                } else {
                    startDate.startOfWeek().toDateTimeAtStartOfDay()
                }
            }

            (0..6).forEach { day ->
                val timestamp = Timestamp(start.plusDays(day))
                dayTimestamps.add(timestamp)
            }

            // This moves startDate itself forward. One buildWeeks run steps 0, 2, …, 84, which is
            // 43 calls of 2 weeks each, so it advances startDate by 86 weeks. buildWeeks puts it
            // back when the run ends.
            startDate = startDate.plusWeek()
        }

        weeks.add(Timeline(dayTimestamps))
    }

    /**
     * Returns the internal weeks list itself, which is cleared at the start of each call, so a
     * list held from an earlier call changes with the next one; with weekRange 86 and weekCount 2
     * it holds 43 timelines.
     */
    fun buildWeeks(): List<Timeline> {
        weeks.clear()
        val initialStart = startDate

        (0 until weekRange).step(weekCount).forEach { _ ->
            buildWeek()
        }
        startDate = initialStart

        return weeks;
    }

    fun isUsingOffsetStart(): Boolean = usesOffsetStart

    fun getEndDate(): DateTime = endDate

    fun getStartDate(): DateTime = startDate

    fun isMondayFirstEnabled(): Boolean = isMondayFirst

    fun getWeekCount(): Int = weekCount

    fun init(context: Context) {
        startDate = DateTime.now().withTimeAtStartOfDay()
        endDate = DateTime.now()
        is24Hour = DateFormat.is24HourFormat(context)
    }

    fun is24Hour(): Boolean = is24Hour

    fun setEndDate(date: DateTime) {
        endDate = date
    }

    fun setStartDate(date: DateTime) {
        startDate = date
    }
}
