/*
 * Loads a page of escalation policies for each TargetSelection and reports progress as ActionState
 * results. It sends a Toggle when the request starts, then a Notice with the page, or Idle if the
 * call fails.
 */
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

    /**
     * switchMap drops the running load when a new request arrives, so only the newest request's
     * results reach the caller.
     */
    fun load(requests: Observable<TargetSelection>): Observable<ActionState> =
        requests.switchMap(::loadPolicies)

    /**
     * Errors are logged and turned into Idle, so one failed call does not end the outer request
     * stream.
     */
    private fun loadPolicies(request: TargetSelection): Observable<ActionState> =
        (api.fetchPageFiltered(
            request.name,
            request.ids.toList(),
            request.type,
            PAGE_SIZE
        ) as Observable<EscalationPoliciesWrapper>)
            .subscribeOn(schedulers.tertiarySource)
            .map { request.toState(it) }
            .doOnError { LogRouter.logError(it) }
            .onErrorReturnItem(ActionState.Idle())
            .startWith(ActionState.Toggle(request.type != 0))

    companion object {

        private const val PAGE_SIZE = 50

        // A non-zero type marks the page as a continuation to append, and hasMore tells whether
        // another page can be asked for.
        private fun TargetSelection.toState(wrapper: EscalationPoliciesWrapper): ActionState =
            ActionState.Notice(
                items = wrapper.escalationPolicies!!,
                expanded = type != 0,
                refreshing = wrapper.hasMore()
            )
    }
}
