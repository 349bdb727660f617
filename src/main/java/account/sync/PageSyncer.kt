/*
 * Syncs one request. It looks up a token for the key, sends the token and the value through the
 * error reporter, and records a failed-sync analytics event if there is no token or the send
 * fails. The sound sync and account removal then run regardless of that outcome. When the key
 * matches the current account's shiftId, cached state is cleared, the widget refresher runs and
 * the save action fires, in that order.
 */
package account.sync

import app.analytics2.ErrorReporter
import app.auth.session.CacheController
import app.factory3.RuleEvaluator
import app.interactor.SaveAction
import app.links.AccountStore
import app.links.SessionProvider
import app.lifecycle.flow.Result
import app.lookup.SoundSyncUseCase
import app.oncalls.widget.WidgetRefresher
import app.strings.TextDecoder
import app.util.Analytics
import com.segment.analytics.Properties

class PageSyncer(
    private val pageCache: RuleEvaluator,
    private val remoteSource: ErrorReporter,
    private val tracker: CacheController,
    private val retryPolicy: WidgetRefresher,
    private val onComplete: SaveAction,
    private val urlBuilder: AccountStore,
    private val syncState: SessionProvider,
    private val jobRunner: SoundSyncUseCase
) {
    /**
     * Sends an ACCOUNT_SYNC FAILED analytics event whose page-name property is the given string.
     */
    private fun trackFailure(s: String) {
        val properties = Properties()
        properties.put(Analytics.AnalyticsProperty.PAGE_NAME.key, s)
        Analytics.track(
            Analytics.AnalyticsEvent.ACCOUNT_SYNC,
            action = Analytics.AnalyticsAction.FAILED,
            category = TextDecoder.decode("jtah7"),
            label = TextDecoder.decode("jtahi"),
            properties = properties
        )
    }

    suspend fun syncPage(request: SyncRequest) {
        // The account's access token is what the revocation sends.
        val url = urlBuilder.tokenFor(request.key)
        if (url == null) {
            trackFailure(request.value)
        } else {
            val result = remoteSource.track(
                ErrorReporter.Params(
                    url,
                    request.value
                )
            )
            // A failed revocation counts as a failed sync, just like a missing URL.
            if (result is Result.Failure) {
                trackFailure(request.value)
            }
        }
        // Runs whether the token lookup and send succeeded or not.
        jobRunner(SoundSyncUseCase.SoundName(request.key))
        // This is computed before the account is removed from the session provider.
        val sameKey = request.key == urlBuilder.getAccount().shiftId
        syncState.removeAccount(request.key)
        // Syncing the current account also resets its cached state
        if (sameKey) {
            tracker.clear()
            retryPolicy.run(Unit)
            onComplete()
        }
    }

    data class SyncRequest(val key: String, val value: String)
}
