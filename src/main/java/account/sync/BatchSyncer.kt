/*
 * Flushes the event queue, then syncs the requested page for every stored account, one at a time,
 * through PageSyncer.
 */
package account.sync

import app.links.AccountStore
import app.outcome.EventQueue

class BatchSyncer(
    private val repository: AccountStore,
    private val pageSyncer: PageSyncer,
    private val throttle: EventQueue
) {

    suspend fun syncAll(request: BatchRequest) {
        throttle.flush()
        // An empty account list syncs nothing.
        repository.getAccounts().forEach { account ->
            pageSyncer.syncPage(PageSyncer.SyncRequest(account.shiftId, request.pageName))
        }
    }

    data class BatchRequest(val pageName: String)
}
