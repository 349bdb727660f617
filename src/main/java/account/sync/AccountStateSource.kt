/*
 * Reads the current account from the session provider and classifies it as a FeedState: Empty when
 * the request is incomplete, otherwise Success or Failure following the state mapper's Result.
 */
package account.sync

import app.feed.FeedItem
import app.feed.FeedState
import app.incident.ui2.DefaultSupplier
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.links.SessionProvider
import enums.Mapper

class AccountStateSource(
    private val accountSource: SessionProvider,
    private val stateMapper: Mapper<Any?, Any?>
) : DefaultSupplier<FeedState> {
    override fun invoke(input: Unit) = run {
        val request = accountSource.getAccount()
        // An incomplete account returns before the mapper runs, so the mapper only sees complete
        // requests.
        if (request.isIncomplete) FeedState.Empty else when (val result =
            stateMapper.map(request) as Result<*>) {
            is Result.Success -> FeedState.Success(result.data as FeedItem)
            is Result.Failure -> FeedState.Failure(result.error as Failure)
        }
    }
}
