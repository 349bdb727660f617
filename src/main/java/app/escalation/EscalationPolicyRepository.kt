package app.escalation

import app.api3.ApiService
import app.incident.ui2.ActionState
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.wrappers.EscalationPoliciesWrapper
import io.reactivex.Observable

class EscalationPolicyRepository(
    private val api: ApiService,
    private val schedulers: IncidentSources
) {

    fun load(requests: Observable<BusinessServiceState>): Observable<ActionState> =
        requests.switchMap(::loadPolicies)

    private fun loadPolicies(request: BusinessServiceState): Observable<ActionState> =
        api.fetchPageFiltered(
            searchQuery = request.query,
            tagLabels = request.tags.map { it.label },
            offset = request.offset,
            limit = PAGE_SIZE
        )
            .subscribeOn(schedulers.tertiarySource)
            .map { request.toState(it) }
            .doOnError { LogRouter.logError(it) }
            .onErrorReturnItem(ActionState.Idle())
            .startWith(ActionState.Toggle(request.offset != 0))

    companion object {

        private const val PAGE_SIZE = 50

        private fun BusinessServiceState.toState(wrapper: EscalationPoliciesWrapper): ActionState =
            ActionState.Notice(
                items = wrapper.escalationPolicies!!,
                expanded = offset != 0,
                refreshing = wrapper.hasMore()
            )
    }
}
