package app.incident.mapping

import app.identifier.IncidentStatus
import java.time.Instant

/**
 * Only status and description are required. Every other top-level field may be null.
 */
data class Incident2(
    val title: String?,
    val service: IncidentService?,
    val status: IncidentStatus,
    val description: String,
    val createdAt: Instant?,
    val assignee: IncidentAssignee?,
    val updatedAt: Instant?
) {
    data class IncidentAssignee(val key: String, val value: String)
    data class IncidentService(
        val id: String,
        val summary: String,
        val note: String?
    )
}
