package app.incident

import app.incident.mapping.IncidentHolder
import app.incident.mapping.IncidentPage
import app.incident.mapping.IncidentStage
import app.incident.mapping.IncidentStageUpdate
import app.incident.mapping.IncidentUpdate
import app.incident.mapping.PageCounts
import app.incident.mapping.ResponderSelection
import app.lifecycle.flow.Result
import app.link.Endpoint
import com.evmelin.api.v2.resources.IncidentLegacy

/**
 * The incident API as the app calls it (IncidentRepository; FakeIncidentService stands in for it
 * without a server). Calls that act on one incident take the endpoint whose API client they use.
 * Every call is a suspend function returning a Result.
 */
interface RemoteDataSource {
    /** Sets the incident's type. */
    suspend fun requestAuth(incidentId: String, typeName: String, typeId: String): Result<Unit>

    /** How many teams and users subscribe to the user's incidents. */
    suspend fun fetchById(endpoint: Endpoint, userId: String): Result<PageCounts>

    /** Reassigns the incident to another service and escalation policy. */
    suspend fun refreshAuth(incidentId: String, serviceId: String, escalationPolicyId: String): Result<Unit>

    /** One page of the user's open incidents. */
    suspend fun queryRecords(
        userId: String,
        statuses: Array<String>,
        urgencies: Array<String>,
        limit: Int,
        withTotal: Boolean,
        withLinks: Boolean,
    ): Result<IncidentPage>

    /** The incident's stage fields. */
    suspend fun removeRecord(endpoint: Endpoint, incidentId: String): Result<List<*>>

    /** Creates an incident. */
    suspend fun registerDevice(
        title: String,
        description: String?,
        serviceId: String,
        priorityId: String?,
        escalationPolicyId: String?,
        typeId: String?,
        typeName: String?,
        assigneeId: String?,
    ): Result<IncidentHolder>

    /** Adds a note to the incident. */
    suspend fun updateRecord(endpoint: Endpoint, incidentId: String, content: String, isPublic: Boolean, channel: String): Result<Unit>

    suspend fun renameItem(endpoint: Endpoint, itemId: String, newItemId: String): Result<Unit>

    suspend fun cancelTask(endpoint: Endpoint, incidentId: String): Result<Unit>

    /** Moves the incident to a stage with the given field values. */
    suspend fun submitForm(endpoint: Endpoint, itemId: String, form: IncidentStageUpdate): Result<Unit>

    suspend fun saveSettings(endpoint: Endpoint, itemId: String, stageKey: IncidentStage): Result<List<*>>

    suspend fun logout(itemId: String): Result<IncidentLegacy>

    suspend fun loadSummary(endpoint: Endpoint, itemId: String): Result<ResponderSelection>

    suspend fun clearCache(endpoint: Endpoint, itemId: String): Result<ResponderSelection>

    /** Updates the incident (assignment, escalation policy or status). */
    suspend fun sendReport(endpoint: Endpoint, incidentId: String, incident: IncidentUpdate): Result<Unit>
}
