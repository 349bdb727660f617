/*
 * Turns a stream of list requests into a stream of ListState. bind pairs each ListSource with
 * state read back from stateRelay, asks the repository for actions through fetchPage, and folds
 * them with reduceState from initialState. Each result goes back into stateRelay, so getSource
 * feeds later requests from that same relay.
 */
package app.listing

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.data2.ServicesSummaryRepository
import app.incident.ui2.BaseViewModel
import app.lifecycle.flow.zipWithLatest
import io.reactivex.Observable

class ListViewModel(
    private val repository: ServicesSummaryRepository,
) : BaseViewModel() {

    fun bind(source: Observable<ListSource>) {
        source
            .zipWithLatest(getSource())
            .flatMap(::fetchPage)
            .scan(initialState(), ::reduceState)
            .subscribe(stateRelay::onNext)
            .also { disposables.add(it) }
    }

    private fun initialState(): ListState {
        return ListState(
            items = emptyList(),
            isAppending = true,
        )
    }

    /**
     * The paired state is unused; only the source kind picks the repository's final Boolean
     * argument, false for items and true for labels.
     */
    private fun fetchPage(envelope: Pair<ListSource, ListState>): Observable<ListAction> {
        val source = envelope.first
        val state = envelope.second
        return when (source) {
            is ListSource.ItemsSource -> {
                repository.fetchServicesSummary(source.provider, source.invalidate, source.version, false)
            }
            is ListSource.LabelSource -> {
                repository.fetchServicesSummary(source.provider, source.invalidate, source.version, true)
            }
        }
    }

    fun reduceState(state: ListState, action: ListAction): ListState {
        return when (action) {
            is ListAction.UpdateAction -> {
                // Appends only when more pages exist and the stored offset differs from the new
                // one; for example, query "p1" with offset "p2" and hasMore true gives old items
                // plus new. A repeated offset, or two nulls, replaces the list, so the same page
                // is not added twice.
                val items = if (action.hasMore && !state.query.equals(action.offset)) {
                    state.items + action.items
                } else {
                    action.items
                }
                state.copy(
                    items = items,
                    totalCount = action.limit,
                    query = action.offset,
                    isLoading = action.reset,
                    isAppending = false,
                    isRefreshing = false,
                    isEmpty = false,
                    retryAvailable = action.page == 0,
                    isOverlayLoading = action.showOverlay,
                )
            }
            // An empty list shows the append spinner, a non-empty one the refresh spinner.
            ListAction.ClearAction -> {
                state.copy(
                    isAppending = state.items.isEmpty(),
                    isRefreshing = !state.items.isEmpty(),
                    isEmpty = false,
                    retryAvailable = false,
                )
            }
            // Clears both spinners; an empty list is marked empty, otherwise the refresh button
            // shows.
            ListAction.RefreshAction -> {
                state.copy(
                    isAppending = false,
                    isRefreshing = false,
                    isEmpty = state.items.isEmpty(),
                    showRefreshButton = !state.items.isEmpty(),
                    retryAvailable = false,
                    isOverlayLoading = state.isOverlayLoading,
                )
            }
        }
    }

    fun getSource(): Observable<ListState> = stateRelay.ofType(ListState::class.java)

    class ListViewModelFactory(
        private val repository: ServicesSummaryRepository,
    ) : ViewModelProvider.NewInstanceFactory() {
        // Returns a ListViewModel whatever class is requested.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ListViewModel(repository) as T
        }
    }

    class ListViewModelFactoryHolder(
        private val repository: ServicesSummaryRepository,
    ) {
        fun createFactory(): ListViewModelFactory = ListViewModelFactory(repository)
    }
}
