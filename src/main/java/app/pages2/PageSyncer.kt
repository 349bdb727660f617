/*
 * Decides whether a page has anything to sync and reports the answer as a Boolean. A feature flag
 * gates everything. The page's list is checked first, and a non-empty list answers true at once.
 * Otherwise an endpoint is loaded from the use case and the page's counts are fetched from the
 * data source. Each success and failure along the way is tracked through the shared analytics
 * client.
 */
package app.pages2

import app.cache6.DataSource
import app.incident.ui2.SyncTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.getOrFalse
import app.lifecycle.flow.onFailure as mapFailure
import app.lifecycle.flow.flatMapSuccess as mapSuccess
import app.providers.SyncUseCase
import app.remoteconfig.FeatureFlags
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import com.segment.analytics.Properties

class PageSyncer(
        private val store: SyncUseCase,
        private val uploader: ListLoader,
        private val pageReader: DataSource,
        private val settings: FeatureFlags
) : SyncTask {

    /**
     * The list check runs before the count lookup, so the endpoint load and fetch only happen when
     * the list result gives false.
     */
    suspend fun syncPages(key: PageKey): Boolean {
        // Nothing to sync while the feature is disabled
        if (!settings.isSyncEnabled()) return false

        // A non-empty list means there is something to sync
        uploader.loadList(ListLoader.ListQuery(key.pageId)).mapSuccess { list ->
            Analytics.client.track(
                    AnalyticsEvent.SYNC,
                    AnalyticsScreen.PAGES,
                    AnalyticsAction.INFO,
                    TextDecoder.decode("jJqB")
            )
            Result.Success(list.isNotEmpty())
        }.mapFailure {
            // The error message comes from the failure's throwable with a safe call, so a failure
            // without a throwable is tracked with a null message.
            Analytics.client.track(
                    AnalyticsEvent.SYNC,
                    AnalyticsScreen.PAGES,
                    AnalyticsAction.ERROR,
                    TextDecoder.decode("jJqd"),
                    props = Properties().putValue(
                            AnalyticsProperty.ERROR_MESSAGE.key(),
                            it.throwable?.message
                    )
            )
        }.apply {
            // The return inside apply leaves syncPages itself, not just the lambda; without it, a
            // non-empty list would still go on to the count check.
            if (getOrFalse()) return true
        }
        // Otherwise check whether the page has pulled or pending items

        store.load().mapSuccess { endpoint ->
            pageReader.fetchById(endpoint, key.pageId).mapSuccess {
                Analytics.client.track(
                        AnalyticsEvent.SYNC,
                        AnalyticsScreen.PAGES,
                        AnalyticsAction.INFO,
                        TextDecoder.decode("jJqhS")
                )
                // Either count alone is enough: teams 0 and users 2 gives true, and only 0 and 0
                // gives false.
                Result.Success(it.teams + it.users > 0)
            }.mapFailure {
                Analytics.client.track(
                        AnalyticsEvent.SYNC,
                        AnalyticsScreen.PAGES,
                        AnalyticsAction.ERROR,
                        TextDecoder.decode("jJqhL"),
                        props = Properties().putValue(
                                AnalyticsProperty.ERROR_MESSAGE.key(),
                                it.throwable?.message
                        )
                )
            }
        }.apply {
            // Whatever the nested chain yields, whether the count result or a failure from either
            // the load or the fetch, becomes the method's final answer through getOrFalse.
            return getOrFalse()
        }
    }

    data class PageKey(
            val pageId: String
    ) {
        /**
         * The page id sits between two decoded fragments, so a printed key shows which page it
         * refers to.
         */
        override fun toString() = TextDecoder.decode("jJqja") + pageId + TextDecoder.decode("jJqjm")
    }
}
