package incident.priority

import io.reactivex.Single as t_2
import api.ApiProvider
import com.evmelin.api.v2.wrappers.IncidentsWrapper as PriorityUpdate
import com.evmelin.api.v2.wrappers.UpdatePriorityWrapper

class ApiPriorityUpdater(private var client: ApiProvider) :
    PriorityUpdateApi {

    /**
     * Takes the single emission of the call; an empty or multi-item stream becomes an error.
     */
    override fun updatePriority(priority: UpdatePriorityWrapper): t_2<PriorityUpdate> =
        t_2.defer { client.api.updateIncidentPriority(priority).singleOrError() }
}
