/*
 * Holds the past-incidents list state for one incident and rebuilds it from CacheState events plus
 * a periodic refresh ticker. handleAction turns each event into FieldType results, and reduce
 * folds those into a ListUiState that is pushed to stateRelay. The sort order is stored in
 * SharedPreferences under a key that includes the user id. It is re-read every time a list is
 * sorted, so saving it and then emitting Sorted is enough to re-sort. bindEvents must run before
 * getStateStream delivers anything, and an EmptyState must set incidentId before the first refresh
 * tick.
 */
package com.evmelin.android.ui.incidentdetails.details.pastincidents

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiProvider
import app.chain.Session
import app.incident.actions3.PrefKey
import app.incident.ui2.BaseViewModel
import app.links.SessionProvider
import app.ui.options.ListUiState
import app.ui.options.SortOrder
import app.util.IncidentSources
import com.evmelin.api.v2.resources.PastIncident
import io.reactivex.Observable
import app.strings.caQMZ7
import java.util.concurrent.TimeUnit

class PastIncidentsViewModel(
    private val schedulers: IncidentSources,
    private val api: ApiProvider,
    private val pastIncidentsFetcher: PastIncidentsFetcher,
    private val preferences: SharedPreferences,
    private val resourceProvider: SessionProvider
) : BaseViewModel() {

    companion object

    private val state = ListUiState(
        filter = loadSortOrder()
    )

    /**
     * Falls back to SortOrder.x when nothing is stored under the key; a stored string that names
     * no SortOrder constant makes valueOf throw IllegalArgumentException.
     */
    private fun loadSortOrder(): SortOrder {
        val key = preferenceKey()
        val x = SortOrder.x
        val s = preferences.getString(key, x.toString()) ?: x.toString()
        return SortOrder.valueOf(s)
    }

    /**
     * Every branch sets all three flags, so no flag carries over from the previous state. Loaded
     * replaces items with the sorted fetch result. Sorted re-sorts the current items and re-reads
     * the filter, so a just-saved order shows up in both places.
     */
    private fun reduce(state: ListUiState, action: FieldType): ListUiState = when (action) {
        is FieldType.LoadResult -> state.copy(
            isLoading = true,
            isEditable = false,
            isVisible = false
        )
        is FieldType.Visible -> state.copy(
            isLoading = false,
            isEditable = false,
            isVisible = true
        )
        is FieldType.Loaded -> {
            state.copy(
                items = sortIncidents(action.wrapper.pastIncidents),
                isLoading = false,
                isEditable = true,
                isVisible = false
            )
        }
        is FieldType.Sorted -> state.copy(
            items = sortIncidents(state.items),
            isLoading = false,
            filter = loadSortOrder(),
            isEditable = true,
            isVisible = false
        )
    }

    /**
     * apply() writes to disk asynchronously, but the in-memory preferences update at once, so the
     * Sorted result emitted right after this already sees the new order.
     */
    private fun saveSortOrder(sortOrder: SortOrder) {
        preferences.edit().putString(preferenceKey(), sortOrder.toString()).apply()
    }

    // The sort order is stored per resource
    private fun preferenceKey(): String = PrefKey.PAST_INCIDENTS_SORT_ORDER.toString() + caQMZ7.fwH5g0("jV6h9") +
            resourceProvider.getUser()?.id

    // Ties are broken by the remaining criteria; unparsable incident numbers count as 0
    private fun sortIncidents(list: List<PastIncident>) = when (loadSortOrder()) {
        // Example under x: two incidents created at the same moment with scores 5 and 3 put the
        // score-5 one first; if the scores also tie, incident number 12 comes before 7.
        SortOrder.x -> list.sortedWith(
            compareByDescending<PastIncident> { it.incident.createdAt }
                .thenByDescending { it.score }
                .thenByDescending {
                    // A number such as "A12" fails toInt and sorts as 0, so it lands after any
                    // positive number when the earlier keys tie.
                    try {
                        it.incident.incidentNumber.toInt()
                    } catch (e: Exception) {
                        0
                    }
                }
        ).toList()
        // Uses the same three keys, with score and creation time swapped in priority.
        SortOrder.y -> list.sortedWith(
            compareByDescending<PastIncident> { it.score }
                .thenByDescending { it.incident.createdAt }
                .thenByDescending {
                    try {
                        it.incident.incidentNumber.toInt()
                    } catch (e: Exception) {
                        0
                    }
                }
        ).toList()
    }

    /**
     * Only an EmptyState sets this, and the refresh ticker reads it, so a tick that reaches the
     * map before the first EmptyState throws UninitializedPropertyAccessException.
     */
    lateinit var incidentId: String

    /**
     * Only EmptyState triggers a network fetch; SuccessState and SaveSortOrder each yield a single
     * Sorted result.
     */
    private fun handleAction(action: CacheState): Observable<FieldType> = when (action) {
        is CacheState.EmptyState -> {
            incidentId = action.incidentId
            loadPastIncidents(incidentId, action.refresh)
        }
        is CacheState.SuccessState -> Observable.just(FieldType.Sorted)
        is CacheState.SaveSortOrder -> {
            saveSortOrder(action.sortOrder)
            Observable.just(FieldType.Sorted)
        }
    }

    private fun loadPastIncidents(
        incidentId: String,
        refresh: Boolean
    ): Observable<FieldType> {
        // A refresh fetches silently, while a first load emits Visible ahead of the fetch result.
        when (refresh) {
            true -> return pastIncidentsFetcher.fetchPastIncidents(incidentId)
            false -> {}
        }

        return pastIncidentsFetcher.fetchPastIncidents(incidentId)
            .startWith(FieldType.Visible)
    }

    /**
     * Each call adds one subscription to disposables. With flatMap, results from overlapping
     * fetches arrive in completion order. scan emits its seed first, so subscribers get the stored
     * sort order before any fetch finishes.
     */
    fun bindEvents(events: Observable<CacheState>) {
        // Periodic reload of the current incident while the session is active
        val refresh = Observable.interval(
            6000,
            TimeUnit.MILLISECONDS,
            schedulers.secondarySource
        )
            .filter {
                // Ticks are dropped, not queued, while the session is missing or not connected.
                api.session()?.state == Session.State.CONNECTED
            }
            .map { CacheState.EmptyState(incidentId = incidentId, refresh = true) }

        disposables.add(
            Observable.merge(
                events,
                refresh
            )
                .flatMap { handleAction(it) }
                .scan(state, ::reduce)
                .subscribe { stateRelay.onNext(it) }
        )
    }

    class PastIncidentsViewModelFactory(
        private val schedulers: IncidentSources,
        private val api: ApiProvider,
        private val pastIncidentsFetcher: PastIncidentsFetcher,
        private val preferences: SharedPreferences,
        private val resourceProvider: SessionProvider
    ) : ViewModelProvider.NewInstanceFactory() {

        /**
         * Ignores modelClass and always builds a PastIncidentsViewModel, so the cast to T is
         * unchecked.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PastIncidentsViewModel(
                schedulers,
                api,
                pastIncidentsFetcher,
                preferences,
                resourceProvider
            ) as T
        }
    }

    /**
     * hide() keeps callers from casting back to the relay and pushing states into it.
     */
    fun getStateStream(): Observable<ListUiState> = stateRelay.hide().cast(ListUiState::class.java)
}
