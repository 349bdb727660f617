/*
 * Syncs one table row by first fetching a session token, then invoking the sync action with the
 * table, the token and the row key, and casting its result to Result<Any?>.
 */
package app.pages2

import app.api.actions.ActionApi
import app.auth.session.SessionGuard
import app.incident.ui2.SyncTask
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.Result

class SyncRepository(
    private val store: ActionApi,
    private val fetcher: SessionGuard
) : SyncTask {

    data class SyncRequest(val table: String, val rowKey: String)


    suspend fun sync(request: SyncRequest) = fetcher.execute(Unit).flatMap { token ->
        store.invokeSyncAction(request.table, token, request.rowKey) as Result<Any?>
    }
}
