/*
 * Fetches the current session key, then runs a keyed lookup with it and the caller's parameter,
 * reporting only whether both steps succeeded.
 */
package app.impact2

import app.auth.session.SessionGuard
import app.impact.ImpactedServicesApi
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap

class PageLoader(
    private val pageClient: ImpactedServicesApi,
    private val pageStore: SessionGuard,
) : SyncTask {
    override suspend fun fetchPages(param: String): Result<Boolean> {
        return pageStore.currentSession().flatMap { key -> loadPage(key, param) }
    }

    private suspend fun loadPage(token: String, param: String): Result<Boolean> {
        // The found value is dropped, so only whether the lookup succeeded reaches the caller.
        return pageClient.findByKey(token, param).flatMap { Result.Success(true) }
    }
}
