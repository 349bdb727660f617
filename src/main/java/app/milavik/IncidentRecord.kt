/*
 * Immutable value for one analytics incident, built by IncidentRecordMapper from the API's
 * incident DTO. Metrics the source may omit are nullable, while identity, service, creation time
 * and urgency are required.
 */
package app.milavik

import org.joda.time.DateTime

data class IncidentRecord(
    val assignmentCount: Int?,
    val businessHourInterruptions: Int?,
    val createdAt: DateTime,
    val engagedSeconds: Int?,
    val engagedUserCount: Int?,
    val escalationCount: Int?,
    val incidentNumber: Int,
    val offHourInterruptions: Int?,
    val resolvedAt: DateTime?,
    val secondsToEngage: Int?,
    val secondsToFirstAck: Int?,
    val secondsToMobilize: Int?,
    val secondsToResolve: Int?,
    val serviceId: String,
    val serviceName: String,
    val sleepHourInterruptions: Int?,
    val snoozedSeconds: Int?,
    val teamId: String?,
    val teamName: String?,
    val userDefinedEffortSeconds: Int?,
    val description: String?,
    val id: String,
    val major: Boolean?,
    val priority: Priority?,
    val urgency: String) {
    /**
     * Grouped color, id, name and order of the incident's priority; the parent holds null when the
     * source has none.
     */
    data class Priority(
        val color: String,
        val id: String,
        val name: String,
        val order: Int)
}
