package app.incident.mapping

import app.identifier.IncidentStatus
import java.time.Instant

/**
 * Only status and notes are required. Every other top-level field may be null.
 */
data class Incident2(
    val serviceId: String?,
    val assignee: IncidentService?,
    val status: IncidentStatus,
    val notes: String,
    val actionedAt: Instant?,
    val requester: IncidentAssignee?,
    val requestedAt: Instant?
) {
    data class IncidentAssignee(val requesterId: String, val requesterName: String)
    data class IncidentService(
        val assigneeId: String,
        val assigneeName: String,
        val assigneePhotoUrl: String?
    )
}
