/*
 * Turns the account state into a Result of FeedItem. A loaded state becomes Success with its
 * payload, an empty state becomes a Failure wrapping AccountUninitializedException, and a failed
 * state keeps its own failure.
 */
package account.sync

import app.feed.FeedItem
import app.feed.FeedState
import app.incident.ui2.DefaultSupplier
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.util.LogRouter
import com.evmelin.android.feature.accounts.domain.model.AccountUninitializedException
import app.strings.caQMZ7

class AccountStateLoader(private val stateSource: AccountStateSource) : DefaultSupplier<Result<FeedItem>> {
    override fun invoke(input: Unit) = run {
        when (val state = stateSource.invoke()) {
            is FeedState.Success -> Result.Success(state.payload)
            is FeedState.Empty -> Result.Failure(Failure.ExceptionBase(AccountUninitializedException()))
            is FeedState.Failure -> Result.Failure(state.failure)
        }.also {
            // Only failures that carry a throwable are logged, and the Result is returned
            // unchanged either way.
            if (it is Result.Failure) it.error?.throwable?.also { failure ->
                LogRouter.logExceptionWithTag(caQMZ7.fwH5g0("jtac"), failure)
            }
        }
    }
}
