package app.api3

import api.ApiProvider
import com.evmelin.api.v2.Include
import io.reactivex.Observable

/**
 * The [ApiService] of the signed-in account, over its PagerDutyApi (built on each call, so a
 * client that can't be built fails the returned stream, not the caller). The responder screens
 * page through it: [fetchPage] lists an incident's eligible responder users (incident id, name
 * query, offset, page size; app.escalation.EligibleUsersLoader) and [fetchPageFiltered] the
 * escalation policies by name query and tag labels (app.escalation.EscalationPolicyRepository).
 */
class AccountApiService(private val apiProvider: ApiProvider) : ApiService {

    override fun fetchPage(opsToken: String, userId: String, pageIndex: Int, pageSize: Int): Observable<*> =
        Observable.defer { apiProvider.api().getEligibleUserTargets(opsToken, userId, pageIndex, pageSize) }

    /** Without tag labels all policies matching the query are listed; with some, those tagged so. */
    override fun fetchPageFiltered(opsToken: String, finalStatuses: List<*>, pageIndex: Int, pageSize: Int): Observable<*> =
        Observable.defer {
            val tags = finalStatuses.filterIsInstance<String>()
            if (tags.isEmpty()) {
                apiProvider.api().getEscalationPolicies(opsToken, emptyArray(), emptyArray(), Include.none(), pageIndex, pageSize)
            } else {
                apiProvider.api().getEscalationPoliciesByTag(tags, opsToken, null, pageIndex, pageSize)
            }
        }

    override fun fetchById(incidentId: String): Observable<*> =
        Observable.defer { apiProvider.api().getIncident(incidentId, Include.none()) }

    /** No screen searches through this service; what it would search is not known here. */
    override fun search(opsToken: String, terms: String): Observable<*> =
        Observable.error<Any>(UnsupportedOperationException("ApiService.search"))
}
