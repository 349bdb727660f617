/*
 * Wraps one incident's id and priority into an update request and sends it through
 * PriorityUpdateApi.
 */
package incident.priority

import io.reactivex.Single
import com.evmelin.api.v2.wrappers.IncidentsWrapper as PriorityUpdate
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.incidents.Priority
import com.evmelin.api.v2.wrappers.UpdatePriorityWrapper

internal class PriorityUpdateUseCase(private val api: PriorityUpdateApi) {

    fun updatePriority(
        incidentId: String,
        priority: Priority
    ): Single<PriorityUpdate> {
        // When priority.isEmpty() is true, the incident is built with a null priority.
        val finalPriority = if (priority.isEmpty()) null else priority
        // The request always holds exactly one incident, the one with incidentId.
        val incidents: List<IncidentLegacy> = arrayListOf(IncidentLegacy.Builder().setId(incidentId).setPriority(finalPriority).build())
        return api.updatePriority(UpdatePriorityWrapper(incidents))
    }
}
