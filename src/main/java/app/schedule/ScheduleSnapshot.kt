/*
 * Holds one slot's time span, title, all-day flag and mapped items.
 */
package app.schedule

import java.time.OffsetDateTime

data class ScheduleSnapshot(
    val startTime: OffsetDateTime,
    val endTime: OffsetDateTime,
    val title: String,
    val allDay: Boolean,
    val items: List<Schedule2>
)
