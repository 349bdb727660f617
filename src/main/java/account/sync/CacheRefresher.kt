/*
 * Saves the given OnCallRequest through the session provider and only afterwards runs the refresh
 * use case, which takes no input.
 */
package account.sync

import app.auth.session.RefreshUseCase
import app.links.SessionProvider
import app.model8.OnCallRequest

class CacheRefresher(
    private val pageStore: SessionProvider,
    private val refresher: RefreshUseCase
) {

    suspend fun refreshPage(request: RefreshRequest) {
        pageStore.saveAccount(request.page)
        refresher.execute(Unit)
    }

    data class RefreshRequest(val page: OnCallRequest)
}
