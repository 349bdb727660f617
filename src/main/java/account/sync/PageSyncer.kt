package account.sync

import app.analytics2.ErrorReporter
import app.auth.session.CacheController
import app.factory3.RuleEvaluator
import app.interactor.SaveAction
import app.links.AccountStore
import app.links.SessionProvider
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
     * The page name is sent as the page-name property of the failure event.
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

    /**
     * A missing URL or a null remote result is only tracked; sound sync and marking as synced
     * still run.
     */
    suspend fun syncPage(request: SyncRequest) {
        val url = urlBuilder.buildUrl(request.key)
        if (url == null) {
            trackFailure(request.value)
        } else {
            val result = remoteSource.track(
                ErrorReporter.ErrorParams(
                    url,
                    request.value
                )
            )
            // A null result counts as a failed sync, just like a missing URL.
            if (result == null) {
                trackFailure(request.value)
            }
        }
        jobRunner.syncSound(SoundSyncUseCase.SoundName(request.key))
        // The key is compared before the account is marked as synced.
        val sameKey = request.key == urlBuilder.currentAccount.shiftId
        syncState.markSynced(request.key)
        // Syncing the current account also resets its cached state
        if (sameKey) {
            tracker.clear()
            retryPolicy.refresh()
            onComplete()
        }
    }

    data class SyncRequest(val key: String, val value: String)
}
