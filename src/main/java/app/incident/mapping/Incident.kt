package app.incident.mapping

import app.incidenttypes.IncidentType2
import org.joda.time.DateTime

/**
 * An incident as the app shows it, built from the API's IncidentDto by IncidentMapper: absent
 * lists are empty, absent texts carry the mapper's defaults, and unknown statuses, urgencies and
 * responder states are Unknown.
 */
data class Incident(
    /** The ids of the users who acknowledged the incident. */
    val acknowledgements: List<String> = emptyList(),
    val alertCounts: AlertCounts = AlertCounts(),
    val assignedVia: String? = null,
    val assignments: List<Assignment> = emptyList(),
    val basicAlertGrouping: BasicAlertGrouping? = null,
    val conferenceBridges: List<ConferenceBridge> = emptyList(),
    val createdAt: DateTime? = null,
    val escalationPolicy: EscalationPolicy = EscalationPolicy(),
    val externalReferences: List<ExternalReference> = emptyList(),
    val id: String,
    val incidentNumber: Int? = null,
    val incidentsResponders: List<IncidentResponder> = emptyList(),
    val integrationName: String,
    val isMergeable: Boolean = false,
    /** Who last changed the status, by summary. */
    val lastStatusChangeBy: String? = null,
    val metadata: Map<String, String> = emptyMap(),
    val pendingActions: List<IncidentAction> = emptyList(),
    val priority: Priority? = null,
    val privilege: Privilege? = null,
    val service: ServiceReference? = null,
    val status: IncidentStatus = IncidentStatus.Unknown,
    val summary: String,
    val subscriberRequests: List<SubscriberRequest> = emptyList(),
    /** The ids of the incident's teams. */
    val teams: List<String> = emptyList(),
    val title: String,
    val urgency: Urgency = Urgency.Unknown,
    val incidentType: IncidentType2? = null,
) {
    /** Alert counts: all alerts, the triggered (open) and the resolved ones. */
    data class AlertCounts(
        val all: Int = 0,
        val triggered: Int = 0,
        val resolved: Int = 0,
    )

    data class Assignment(
        val assignee: String,
        val assigneeName: String,
    )

    data class BasicAlertGrouping(
        val isBasicAlertGrouping: Boolean?,
        val expiresAt: DateTime?,
    )

    data class ConferenceBridge(
        val conferenceUrl: String?,
        val conferenceNumber: String,
    )

    /** No policy gives the default with neither id nor summary. */
    data class EscalationPolicy(
        val escalationPolicyId: String? = null,
        val escalationPolicySummary: String? = null,
    )

    data class ExternalReference(
        val sync: Boolean?,
    )

    /** A pending action (an escalation or an unacknowledge) and when it runs. */
    data class IncidentAction(
        val at: DateTime?,
    )

    data class IncidentResponder(
        val state: ResponderState,
        val responderUser: ResponderUser,
        val responderIncident: ResponderIncident,
        val updatedAt: DateTime?,
        val message: String,
        val requesterSummary: String,
        val requestedAt: DateTime?,
    ) {
        sealed class ResponderState {
            object Pending : ResponderState()
            object Joined : ResponderState()
            object Declined : ResponderState()
            object Cancelled : ResponderState()
            object Unknown : ResponderState()
        }

        data class ResponderUser(
            val id: String,
            val summary: String?,
        )

        data class ResponderIncident(
            val id: String,
            val summary: String?,
        )
    }

    sealed class IncidentStatus {
        object Triggered : IncidentStatus()
        object Acknowledged : IncidentStatus()
        object Resolved : IncidentStatus()
        object Unknown : IncidentStatus()
    }

    /** Priorities sort by order; a priority without one sorts as 0. */
    data class Priority(
        val name: String?,
        val order: Long,
        val color: String,
        val description: String,
    )

    /** What the user may do with the incident; no permissions read as none. */
    data class Privilege(
        val permissions: Set<String>,
    )

    data class ServiceReference(
        val serviceId: String,
        val serviceSummary: String,
    )

    data class SubscriberRequest(
        val subscriberReference: SubscriberReference?,
        val requestChannel: RequestChannel?,
    ) {
        data class SubscriberReference(
            val id: String,
            val summary: String?,
        )

        data class RequestChannel(
            val id: String,
            val summary: String?,
        )
    }

    sealed class Urgency {
        object High : Urgency()
        object Low : Urgency()
        object Unknown : Urgency()
    }
}
