/*
 * Sends a fetched url to an endpoint chosen for a sound. The account is loaded by the sound's
 * value, config maps it to an Endpoint, and saver.fetch receives that endpoint with the url. On
 * success it logs, tracks a sync event and calls notifier.search. Every failure after the url
 * fetch is logged, tracked and turned into success.
 */
package app.lookup

import account.sync.AccountLoader
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.recover
import app.link.Endpoint
import app.strings.TextDecoder
import app.util.Analytics
import app.util.LogRouter
import com.segment.analytics.Properties
import enums.Mapper
import gateway.CacheAdapter
import gateway.LocalStore
import gateway.Presenter

/**
 * Fetches a value and, when present, saves it through the endpoint resolved for the given sound,
 * then notifies and reports the outcome to analytics.
 */
class SoundSyncUseCase(
    private val store: AccountLoader,
    private val fetcher: LocalStore,
    private val saver: Presenter,
    private val notifier: CacheAdapter,
    private val config: Mapper<Any?, Any?>
) : SyncTask {

    suspend operator fun invoke(sound: SoundName): Result<Unit> {
        // Only a failure from fetcher.load itself can escape this method. A null or empty url
        // returns Success without loading, saving or reporting.
        return fetcher.load().flatMap { url ->
            if (url.isNullOrEmpty()) return@flatMap Result.Success(Unit)
            // The raw sound value is the load key. The loaded account must map, through config, to
            // the Endpoint that saver.fetch uses.
            store.load(AccountLoader.LoadParams(sound.value))
                .flatMap { acc -> (config.map(acc) as Result<Endpoint>).flatMap { ep -> saver.fetch(ep, url) } }
                .flatMap {
                    LogRouter.logMessage(TextDecoder.decode("jZFM"))
                    Analytics.track(
                        Analytics.AnalyticsEvent.TRACK,
                        Analytics.AnalyticsScreen.SOUNDS,
                        Analytics.AnalyticsAction.SYNC,
                        TextDecoder.decode("jZFI")
                    )
                    // The search result becomes the chain's result, so a failed search also
                    // reaches recover below.
                    notifier.search(sound.value)
                }
                .recover { f ->
                    LogRouter.logMessage(TextDecoder.decode("jZFhH"))
                    // The exception and its message are each reported only when a throwable is
                    // present. Without one, the event is tracked with empty properties.
                    f.throwable?.let { LogRouter.logExceptionWithTag(TextDecoder.decode("jZFht"), it) }
                    val props = Properties()
                    f.throwable?.message?.let { props.put(Analytics.AnalyticsProperty.ERROR_MESSAGE.key(), it) }
                    Analytics.track(
                        Analytics.AnalyticsEvent.TRACK,
                        Analytics.AnalyticsScreen.SOUNDS,
                        Analytics.AnalyticsAction.SYNC,
                        TextDecoder.decode("jZFhk"),
                        props = props
                    )
                    // Because every failure becomes success here, callers learn of failed saves
                    // only through logs and analytics.
                    Result.Success(Unit)
                }
        }
    }

    data class SoundName(val value: String) {
        /**
         * value is surrounded by two decoded strings, so pass value, not toString, wherever the
         * raw name is needed.
         */
        override fun toString(): String = TextDecoder.decode("jZFhX") + value + TextDecoder.decode("jZFhr")
    }
}
