/*
 * Loads the stored account for an id, maps it with the remote mapper and returns the outcome as a
 * Result, logging a failure's throwable when there is one.
 */
package account.sync

import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.links.AccountStore
import app.util.LogRouter
import enums.Mapper
import enums.UnknownEnumException
import app.strings.caQMZ7

class AccountLoader(
    private val accountStore: AccountStore,
    private val remote: Mapper<Any?, Any?>
) : SyncTask {
    /**
     * The Result is returned unchanged, because also only adds the logging step.
     */
    fun load(params: LoadParams) =  run {
        (remote.map(accountStore.getUserAccount(params.accountId)) as Result<Any?>).also { r ->
            if (r is Result.Failure) {
                (r.error as UnknownEnumException).throwable?.also {
                    LogRouter.logExceptionWithTag(caQMZ7.fwH5g0("jta8"), it)
                }
            }
        }
    }

    data class LoadParams(val accountId: String)
}
