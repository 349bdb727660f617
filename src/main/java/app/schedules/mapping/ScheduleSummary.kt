/*
 * A minimal schedule view produced by both mappers: an identifier and a display label.
 */
package app.schedules.mapping

data class ScheduleSummary(
    val scheduleId: String,
    val label: String
)
