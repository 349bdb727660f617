/*
 * Adds an account from sign-in details. A remote load on an endpoint derived from the request
 * yields a launch configuration, and the add is skipped when a stored account already belongs to
 * that configuration's user. Otherwise the resolved user and request are saved, a refresh follows,
 * and analytics track both the refresh and the whole sync.
 */
package account.sync

import app.feed.FeedItem
import app.incident.ui2.SyncTask
import app.link.Endpoint
import app.launch.mapping.LaunchConfig
import app.links.SessionProvider
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.model8.OnCallRequest
import accounts.AccountProvider
import page.LocalPageSource
import app.schedule.state.ResolvedRequest
import app.util.Analytics
import app.util.putPropertyByKey
import com.segment.analytics.Properties
import enums.Combiner
import enums.Mapper
import app.strings.caQMZ7

class AccountSyncUseCase(
    private val remote: LocalPageSource,
    private val accountStore: SessionProvider,
    private val existingAccountsSource: PageBatchLoader,
    private val lookupMapper: Mapper<Any?, Any?>,
    private val accountMapper: Combiner<Any?, Any?, Any?>,
    private val entityMapper: Mapper<Any?, Any?>,
    private val uploader: LocalPageSource,
    private val uploadMapper: Mapper<Any?, Any?>,
    private val requestMapper: Mapper<Any?, Any?>
) : SyncTask {
    /**
     * Returns AlreadyAdded, Added, or the first failure from the remote load or the stored-account
     * read; a failed refresh is only tracked and the sync still returns Added.
     */
    suspend fun sync(request: SyncRequest): Result<Any?> {
        // Only the six request fields are filled and the five trailing slots stay null; this item
        // only feeds the endpoint mapping.
        val feedItem = FeedItem(
            request.provider,
            request.accountId,
            request.email,
            request.firstName,
            request.lastName,
            request.token,
            null,
            null,
            null,
            null,
            null
        )
        val endpoint = uploadMapper.map(feedItem) as Endpoint
        val remoteResult = remote.load(endpoint)
        // The block runs only after a successful load, so a failed load goes straight to the
        // tracking after flatMap.
        return remoteResult.flatMap<Any, Any?> { loaded ->
            // The session is the launch configuration fetched with the new account's tokens.
            val session = loaded as LaunchConfig
            // A non-Success read of the stored accounts is returned as it is, and nothing is
            // saved.
            val accountOrErrorResult = existingAccountsSource.invoke(Unit) as Result<*>
            if (accountOrErrorResult !is Result.Success) {
                accountOrErrorResult as Result.Failure
            } else {
                // Nothing to add when a stored account already matches this session: a stored
                // account's key (thumbnail) is its user's id.
                if ((accountOrErrorResult.data as Iterable<FeedItem>).any { it.thumbnail == session.user.key }) return@flatMap Result.Success(
                    SessionResult.AlreadyAdded
                )
                // The resolved user is combined with a second item built from the same request
                // fields, so the saved entity and the refresh endpoint both come from one
                // ResolvedRequest.
                val resolvedRequestResult = lookupMapper.map(session.user)
                val feedItemOrError = accountMapper.combine(
                    resolvedRequestResult, FeedItem(
                        request.provider,
                        request.accountId,
                        request.email,
                        request.firstName,
                        request.lastName,
                        request.token,
                        null,
                        null,
                        null,
                        null,
                        null
                    )
                ) as ResolvedRequest
                val accountEntity = entityMapper.map(feedItemOrError) as OnCallRequest
                // Saving comes before the refresh, so the account stays stored even when the
                // refresh fails.
                accountStore.saveAccount(accountEntity)
                // The new account's launch configuration is fetched and published as the current one.
                val uploadResult = uploader.refresh(
                    requestMapper.map(feedItemOrError) as Endpoint
                )
                // The refresh outcome is tracked apart from the whole sync; a failure without a
                // throwable message gets a fixed fallback text.
                uploadResult.onSuccess { Analytics.AnalyticsEvent.track(Analytics.AnalyticsScreen.ACCOUNTS, action = Analytics.AnalyticsAction.SUCCESS, event = caQMZ7.fwH5g0("jtaS")) }
                    .onFailure {
                        Analytics.AnalyticsEvent.track(
                            Analytics.AnalyticsScreen.ACCOUNTS,
                            action = Analytics.AnalyticsAction.FAILURE,
                            event = caQMZ7.fwH5g0("jtaC"),
                            properties = Properties().apply {
                                putPropertyByKey(
                                    Analytics.AnalyticsProperty.ERROR_MESSAGE,
                                    it.throwable?.message ?: caQMZ7.fwH5g0("jta6")
                                )
                            }
                        )
                    }
                return@flatMap Result.Success(
                    SessionResult.Added(
                        feedItemOrError.name, feedItemOrError.path
                    )
                )
            }
        }
            .onSuccess { Analytics.AnalyticsEvent.track(Analytics.AnalyticsScreen.ACCOUNTS, action = Analytics.AnalyticsAction.SUCCESS, event = caQMZ7.fwH5g0("jtaM")) }
            .onFailure {
                // This branch only sees remote-load or stored-account failures, since AlreadyAdded
                // and Added are both successes.
                Analytics.AnalyticsEvent.track(
                    Analytics.AnalyticsScreen.ACCOUNTS,
                    action = Analytics.AnalyticsAction.FAILURE,
                    event = caQMZ7.fwH5g0("jtad"),
                    properties = Properties().apply {
                        putPropertyByKey(
                            Analytics.AnalyticsProperty.ERROR_MESSAGE,
                            it.throwable?.message ?: caQMZ7.fwH5g0("jtaf")
                        )
                    }
                )
            }
    }

    /**
     * Every field feeds both feed items built in sync.
     */
    data class SyncRequest(
        val provider: AccountProvider, val accountId: String, val email: String,
        val firstName: String, val lastName: String, val token: String
    )
}
