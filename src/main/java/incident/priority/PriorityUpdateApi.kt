package incident.priority

import com.evmelin.api.v2.wrappers.IncidentsWrapper
import com.evmelin.api.v2.wrappers.UpdatePriorityWrapper
import io.reactivex.Single

/**
 * Sends a priority change for the incidents in the body and gives back the updated incidents
 * (ApiPriorityUpdater sends it through the API).
 */
interface PriorityUpdateApi {
    fun updatePriority(priority: UpdatePriorityWrapper): Single<IncidentsWrapper>
}
