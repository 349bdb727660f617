/*
 * Checks through the keyed source whether the named item exists, then loads its flags from the
 * keyed store. A missing item becomes an ErrorReply carrying Unavailable, an unsuccessful store
 * read becomes EmptyError, and a successful read becomes Empty.
 */
package app.auth.session

import app.failures.FetchFailure
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.query.flow.KeyedSource
import app.query.flow.KeyedStore
import app.schedule.state.Reply
import app.schedule.state.Summary

class RemoteLoader(
    private val network: KeyedSource,
    private val store: KeyedStore,
): SyncTask {
    /**
     * Because options defaults to Flags(), a key built from a name alone loads with default flags.
     */
    data class LoadKey(
        val name: String,
        val options: Summary.Flags = Summary.Flags(),
    )

    suspend fun load(key: LoadKey): Result<Reply> {
        val exists = network.load(KeyedSource.Key2(key.name))
        return exists.flatMap { doesExist ->
            if (!doesExist) {
                val cause = FetchFailure.Unavailable
                Result.Success(Reply.ErrorReply.ErrorWithCause(cause))
            } else {
                val didRead = store.load(key.options)
                if (didRead) {
                    Result.Success(Reply.Empty)
                } else {
                    Result.Success(Reply.ErrorReply.EmptyError)
                }
            }
        }
    }
}
