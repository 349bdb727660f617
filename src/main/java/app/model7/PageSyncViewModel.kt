/*
 * Drives a page list screen. On creation it fetches page details from remoteSource, converts each
 * one through converter, and publishes the items that convert into ScreenState. The refreshing
 * flag is set while that work runs. All work runs in coroutines launched on coroutineScope, and
 * screen changes go through mutableState.update, so each step copies the previous state instead of
 * replacing it. Selecting an item may first refresh the data source found for its kind, then asks
 * pageLoader for the detail destination. syncPages passes item titles to localCache, and each
 * outcome is logged and tracked as an analytics event.
 */
package app.model7

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseViewModel
import app.convert.detail.Detail
import app.data.DataSource
import app.fetch3.StatusItem
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.loader.PageLoader
import app.loader.SearchUseCase
import app.page.PageKind
import app.util.Analytics
import app.util.LogRouter
import com.segment.analytics.Properties
import enums.Mapper
import enums.StatusPageLoader
import enums.UnknownEnumException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.strings.caQMZ7

/**
 * 打开详情页使用
 */
class PageSyncViewModel(
    scope: CoroutineScope?,
    private val remoteSource: SearchUseCase,
    private val localCache: PageLoader,
    private val converter: Mapper<Detail, Result<StatusItem>>,
    private val pageLoader: StatusPageLoader,
    private val detailLookup: Mapper<PageKind, DataSource?>
) : BaseViewModel<ScreenState>(scope, ScreenState()) {

        /**
         * Kotlin runs the BaseViewModel constructor before this block, so mutableState and
         * coroutineScope already exist here. Loading therefore starts as soon as the view model is
         * built, with no call needed from the screen.
         */
        init {
            loadInitialPages()
        }

        private fun loadInitialPages() {
            LogRouter.logMessage(caQMZ7.fwH5g0("jtgm"))

            coroutineScope.launch {

                // Set initial loading state
                mutableState.update { previousState ->
                    previousState.copy(refreshing = true)
                }

                // Exactly one of the two handlers runs for the fetch result, and both of them end
                // by setting refreshing back to false.
                remoteSource.fetchPages()
                    .onSuccess { pages -> handlePagesLoaded(pages) }
                    .onFailure { error -> handleFailure(error) }
            }
        }

        /**
         * Logs the failure, reports it to analytics with the throwable as the error property, and
         * clears the loading flag. A throwable is logged only when the failure carries one.
         */
        private fun handleFailure(error: Failure) {
            LogRouter.logMessage(caQMZ7.fwH5g0("jtgS") + error)

            error.throwable()?.let { cause ->
                LogRouter.logExceptionWithTag(
                    caQMZ7.fwH5g0("jtgK"),
                    cause
                )
            }

            // Report syncing failed to Segment analytics
            Analytics.track(
                Analytics.AnalyticsEvent.PAGE_LIST,
                Analytics.AnalyticsScreen.PAGE_LIST,
                Analytics.AnalyticsAction.FAILED,
                caQMZ7.fwH5g0("jtgX"),
                properties = Properties().putValue(
                    Analytics.AnalyticsProperty.ERROR.key(),
                    error.throwable()
                )
            )

            // Update the state / UI the work completed
            mutableState.update { previousState ->

                val stateToUpdate = if (previousState.state is ChangesState.Success)
                    // Keeps a list that is already shown, so a failed reload does not blank the
                    // screen. For example, Success of pages a and b stays Success of a and b with
                    // refreshing false, while a failure from the initial state yields Empty.
                    previousState.state
                else
                    ChangesState.Empty

                previousState.copy(
                    refreshing = false,
                    state = stateToUpdate
                )
            }
        }

        /**
         * Converts every fetched detail, logs the ones that fail, and publishes the rest. For
         * example, three details where one fails to convert give Success with two items. Zero
         * details, or details that all fail, give Empty.
         */
        private fun handlePagesLoaded(pages: List<Detail>) {
            LogRouter.logMessage(caQMZ7.fwH5g0("jtgr") + pages)

            val localPages
                    : List<Result<StatusItem>>
                    = pages.map { details -> converter.map(details) }

            // Report current page sync errors
            localPages
                .filterIsInstance<Result.Failure<*>>()
                .forEach { errorResult ->

                    val error = errorResult.error() as UnknownEnumException

                    // Failed results are only logged here. They are left out of the published list
                    // below.
                    error.throwable()?.let { cause ->
                        LogRouter.logExceptionWithTag(
                            caQMZ7.fwH5g0("jtgA"),
                            cause
                        )
                    }
                }

            // The success filter keeps the order of the fetched details, so the screen shows pages
            // in the order remoteSource returned them.
            val successPageList: List<StatusItem>
            = localPages.filterIsInstance<Result.Success<*>>()
                .map { it.value() as StatusItem }

            // Sending a message to Segment analytics that pages have been retrieved
            for (pageItem in successPageList) {
                // One RETRIEVED event is sent per converted page, each carrying that page's title,
                // so two pages produce two events.
                Analytics.track(
                    Analytics.AnalyticsEvent.PAGE_LIST,
                    Analytics.AnalyticsScreen.PAGE_LIST,
                    Analytics.AnalyticsAction.RETRIEVED,
                    caQMZ7.fwH5g0("jtgD"),
                    properties = Properties()
                        .putValue(Analytics.AnalyticsProperty.TITLE.key()
                            , pageItem.title)
                )
            }

            // Update the state / UI the work completed
            mutableState.update { previousState ->
                previousState.copy(
                    refreshing = false,
                    state =
                        if (successPageList.isEmpty())
                            ChangesState.Empty
                        else
                            ChangesState.Success(
                                successPageList)
                    )
            }
        }

        /* User clicks on a page.
       Refresh the data source of its kind, if there is one, before opening the detail page */
        fun onItemSelected(item: StatusItem) {
            // The selection is logged and tracked at once, before any refresh or navigation work
            // starts.
            LogRouter.logMessage(caQMZ7.fwH5g0("jtg1") + item)

            // Sending a message to Segment analytics to indicate page was selected
            Analytics.track(
                Analytics.AnalyticsEvent.PAGE_LIST,
                Analytics.AnalyticsScreen.PAGE_LIST,
                Analytics.AnalyticsAction.SELECTED,
                caQMZ7.fwH5g0("jtg6"),
                properties = Properties()
                    .putValue(Analytics.AnalyticsProperty.TITLE.key(), item.title)
            )

            // The refresh and the load run in sequence in one coroutine, so pageLoader.load is
            // reached only after dataSource.refresh returns. When detailLookup gives null for the
            // kind, the refreshing flag is left untouched and the code goes straight to the load.
            coroutineScope.launch {

                // Look up the data source for the item's kind
                detailLookup.map(item.kind)?.let { dataSource ->

                    // Update the state / UI the refresh is happening
                    mutableState.update { previousState ->
                        previousState.copy(refreshing = true)
                    }

                    // The refreshing flag is set true just before this call and false just after
                    // it, so the screen shows progress only for kinds that have a data source.
                    dataSource.refresh()

                    // Update the state / UI the refresh is complete
                    mutableState.update { previousState ->
                        previousState.copy(refreshing = false)
                    }
                }

                // Move to the detail page
                pageLoader.load(item.kind)
                    .onSuccess { route(it) }
                    .onFailure { error ->
                        error.throwable()?.let { cause ->
                            LogRouter.logExceptionWithTag(
                                caQMZ7.fwH5g0("jtgG"),
                                cause
                            )
                        }
                    }
            }
        }

        // Sync local list of pages
        fun syncPages(pages: List<StatusItem>) {
            // The sync result does not change ScreenState; it is only logged and tracked.
            coroutineScope.launch {

                // Only titles are passed on. Duplicates and order are kept as given, and an empty
                // list is still sent to localCache.
                val pageList: List<String>
                = pages.map { it.title }

                // Exactly one of reportSyncSuccess or reportSyncFailure runs, and each one
                // receives the same title list.
                localCache.loadPages(pageList)
                    .onSuccess {
                        reportSyncSuccess(pageList)
                    }
                    .onFailure {
                        reportSyncFailure(pageList, it)
                    }

            }
        }

        /**
         * The failed titles are included alongside the error, so each failure event shows which
         * pages were being synced.
         */
        private fun reportSyncFailure(pageList: List<String>, error: Failure) {
            LogRouter.logMessage(caQMZ7.fwH5g0("jtgx") + error)
            error.throwable()?.let { cause ->
                LogRouter.logExceptionWithTag(caQMZ7.fwH5g0("jtgy"), cause)
            }

            // Sending message to Segment analytics that syncing local pages has failed
            Analytics.track(
                Analytics.AnalyticsEvent.PAGE_LIST,
                Analytics.AnalyticsScreen.PAGE_LIST,
                Analytics.AnalyticsAction.FAILED,
                caQMZ7.fwH5g0("jtgu"),
                properties = Properties()
                    .putValue(
                        Analytics.AnalyticsProperty.ERROR.key(),
                        error.throwable())
                    .putValue(
                        Analytics.AnalyticsProperty.TITLES.key(), pageList)
            )
        }

        /**
         * Records a SYNCED event whose properties hold the synced titles.
         */
        private fun reportSyncSuccess(
            pages: List<String>
        ) {
            LogRouter.logMessage(caQMZ7.fwH5g0("jtg8"))

            // Sending message to Segment analytics that syncing local pages was successful
            Analytics.track(
                Analytics.AnalyticsEvent.PAGE_LIST,
                Analytics.AnalyticsScreen.PAGE_LIST,
                Analytics.AnalyticsAction.SYNCED,
                caQMZ7.fwH5g0("jtg2"),
                properties = Properties().putValue(
                    Analytics.AnalyticsProperty.TITLES.key(),
                    pages)
            )
        }

        /**
         * Factory class for creating instance of the ViewModel.
         */
        class Factory(
            private val remoteSource: SearchUseCase,
            private val localCache: PageLoader,
            private val converter: Mapper<Detail, Result<StatusItem>>,
            private val pageLoader: StatusPageLoader,
            private val detailLookup: Mapper<PageKind, DataSource?>
        ) : ViewModelProvider.Factory {
            /**
             * The modelClass argument is ignored, so this always builds a PageSyncViewModel
             * whatever class is requested.
             */
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Passes null as the scope argument along with the five dependencies given to the
                // factory. The unchecked cast holds only when T is PageSyncViewModel or one of its
                // supertypes.
                @Suppress("UNCHECKED_CAST") return PageSyncViewModel(
                    null,
                    remoteSource,
                    localCache,
                    converter,
                    pageLoader,
                    detailLookup
                ) as T
            }
        }
    }
