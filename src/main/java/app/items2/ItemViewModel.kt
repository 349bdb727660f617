package app.items2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.paging.cachedIn
import androidx.paging.map
import common.BaseViewModel
import app.contacts.Address
import enums.Mapper
import app.factory3.RuleEvaluator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.messages.Message
import app.pages3.PageFlowFetcher
import app.pages3.PageListFetcher
import app.lifecycle.flow.Failure
import app.lifecycle.flow.LoadError
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.lifecycle.flow.isTrue as toEnabled
import rules.RuleSet
import app.tokens.QuadTokens
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import app.R
import app.util.LogRouter
import app.strings.caQMZ7

/**
 * ViewModel for the item list screen.
 * Handles data loading, error handling, and UI state management.
 */
class ItemViewModel internal constructor(
    scope: CoroutineScope?,
    val itemId: String,
    private val repository: PageListFetcher,
    private val fetcher: PageFlowFetcher,
    private val mapper: Mapper<QuadTokens, Address>,
    private val dataStore: RuleEvaluator
) : BaseViewModel<UiState, ScreenState, Failed>(scope, ScreenState()) {

    private var loadJob: Job? = null

    init {
        // Resolve which loading mode applies before the first load
        viewModelScope.launch {
            stateFlow.update {
                it.copy(
                    enabled = dataStore.evaluate(RuleSet.ALL).toEnabled()
                )
            }
            // Runs only after the rule result is stored, so the first load already sees the
            // evaluated enabled flag.
            startLoad()
        }
    }

    /**
     * Cancels a running load and starts a new one.
     * When enabled, the state receives a paged flow from the fetcher;
     * otherwise the items are loaded once from the repository.
     */
    private fun startLoad() {
        // Cancelling the previous job first stops an older load from writing its result over the
        // one for the latest title.
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // Title is read inside the job, so a title set just before the restart is used.
            if (!screenFlow.value.enabled) {
                loadItemData()
                return@launch
            }

            val flow = fetcher.fetchPages(
                PageFlowFetcher.PageFlowRequest(itemId, screenFlow.value.title)
            )
            val mapped = flow.map { pages -> pages.map { mapper.map(it as QuadTokens) } }
            // Caching in viewModelScope lets collectors share one paged stream that outlives
            // re-collection; it is dropped when the ViewModel scope ends.
            val sharedFlow = mapped.cachedIn(viewModelScope)

            stateFlow.update {
                it.copy(
                    flow = sharedFlow
                )
            }

        }
    }

    /**
     * Loads the item list from the repository.
     *
     * It updates the state to show loading, then either loaded data or an error state.
     */
    private suspend fun loadItemData() {
        // Set loading state
        stateFlow.update { it.copy(loading = true) }

        // Fetch quads
        val quadsResult = repository.fetchPages(
            PageListFetcher.PageRequest(itemId, if(screenFlow.value.enabled) screenFlow.value.title else null)
        )

        quadsResult.onSuccess { quads ->
            publishResults(quads)
        }.onFailure { error ->
            reportError(error)
        }
    }

    /**
     * Handles a failed request.
     * Logs and tracks the failure, clears the loading flag and sends an error message event.
     */
    private fun reportError(error: Failure) {
        LogRouter.logMessage(caQMZ7.fwH5g0("jJFP") + error)
        error.throwable?.let { LogRouter.logExceptionWithTag(caQMZ7.fwH5g0("jJFB"), it) }

        Analytics.track(
            AnalyticsEvent.ITEMS, AnalyticsScreen.ITEMS, AnalyticsAction.LOAD_FAILED, caQMZ7.fwH5g0("jJFb"), caQMZ7.fwH5g0("jJF3"),
            com.segment.analytics.Properties().putValue(AnalyticsProperty.ERROR_MESSAGE.key, error.throwable?.message ?: caQMZ7.fwH5g0("jJF9"))
        )

        // Keep items already shown; otherwise fall back to an empty state

        stateFlow.update {
            // Items already on screen stay visible after a failure; any other state becomes an
            // empty Loaded state.
            it.copy(
                loading = false,
                state = (it.state as? UiState.Items ?: UiState.Loaded())
            )
        }

        // The when has no else branch, so every Failure subtype needs its own message here.
        sendEvents(Failed.Reason(
            when (error) {
                is Failure.NetworkFailure -> Message.ResourceText(R.string.network_error)
                is Failure.HttpFailure -> Message.ResourceText(R.string.server_error)
                is Failure.ExceptionBase -> Message.ResourceText(R.string.unknown_error)
            }
        ))
    }

    /**
     * Publishes the loaded items and clears the loading flag.
     */
    private fun publishResults(quads: List<QuadTokens>) {
        Analytics.track(
            AnalyticsEvent.ITEMS, AnalyticsScreen.ITEMS, AnalyticsAction.LOADED, caQMZ7.fwH5g0("jJFG"), caQMZ7.fwH5g0("jJFM"),
            com.segment.analytics.Properties().putValue(AnalyticsProperty.ITEM_COUNT.key, quads.size)
        )
        stateFlow.update {
            it.copy(
                loading = false,
                state = if (quads.isEmpty() && screenFlow.value.enabled && screenFlow.value.title.length > 0) {
                    UiState.Loaded(Message.ResourceText(R.string.no_results))
                } else if (quads.isEmpty()) {
                    UiState.Loaded()
                } else {
                    UiState.Items(quads.map { mapper.map(it) as Address })
                }
            )
        }
    }

    /**
     * Converts a load exception to a user-facing message resource.
     */
    fun errorMessageFor(e: Throwable): Message.ResourceText {
        // Maps LoadError subtypes to the same resources that reportError uses for the matching
        // Failure subtypes; anything else gets the unknown-error text.
        return when (e) {
            is LoadError.IoLoadError -> Message.ResourceText(R.string.network_error)
            is LoadError.HttpLoadError -> Message.ResourceText(R.string.server_error)
            else -> Message.ResourceText(R.string.unknown_error)
        }
    }

    fun updateQuery(query: String) {
        stateFlow.update { it.copy(title = query) }
        // A new title takes effect only through a fresh load.
        retry()
    }

    /**
     * Restarts loading, e.g. after a failed load.
     */
    fun retry() { startLoad() }

    /**
     * Factory for creating ItemViewModel instances.
     */
    class ItemViewModelFactory(
        private val itemId: String,
        private val repository: PageListFetcher,
        private val fetcher: PageFlowFetcher,
        private val mapper: Mapper<QuadTokens, Address>,
        private val dataStore: RuleEvaluator,
    ) : ViewModelProvider.Factory {
        /**
         * create always builds an ItemViewModel whatever modelClass asks for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ItemViewModel(null, itemId, repository, fetcher, mapper, dataStore) as T
        }
    }

    /**
     * Builder class for creating ItemViewModel factories with dependencies.
     */
    class FactoryBuilder(
        private val repository: PageListFetcher,
        private val fetcher: PageFlowFetcher,
        private val mapper: Mapper<QuadTokens, Address>,
        private val dataStore: RuleEvaluator,
    ) {
        /**
         * Each factory is bound to one itemId and shares this builder's dependencies.
         */
        fun createFactory(itemId: String): ItemViewModelFactory {
            return ItemViewModelFactory(itemId, repository, fetcher, mapper, dataStore)
        }
    }

}
