/*
 * Exposes the provider's incident priority update call as a Single.
 */
package incident.priority

import io.reactivex.Single
import api.ApiProvider
import com.evmelin.api.v2.wrappers.IncidentsWrapper as PriorityUpdate
import com.evmelin.api.v2.wrappers.UpdatePriorityWrapper

class ApiPriorityUpdater(private var client: ApiProvider) :
    PriorityUpdateApi {

    /**
     * Defer reads client.api only on subscription; singleOrError errors on an empty or multi-item
     * stream.
     */
    override fun updatePriority(priority: UpdatePriorityWrapper): Single<PriorityUpdate> =
        Single.defer { client.api.updateIncidentPriority(priority).singleOrError() }
}
