/*
 * Loads an incident's log entries page by page into one growing list and publishes each result as
 * a CacheHandle view state. Intents from the view and internal load-more events share one stream:
 * fetchEvent turns each event into a fetch from one of two sources, and reduce folds the result
 * into the state. applyLogEntries keeps the accumulated list and the next page offset. Whenever a
 * page reports more data, it pushes another load-more event, so pages keep loading until the last
 * one arrives.
 */
package com.evmelin.android.ui.incidentdetails.details.timeline

import io.reactivex.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.incident.ui2.BaseViewModel
import com.evmelin.api.v2.resources.logentries.ActionLogEntry
import com.evmelin.api.v2.resources.logentries.AnnotateLogEntry
import com.evmelin.api.v2.resources.logentries.NotifyLogEntry
import com.evmelin.api.v2.wrappers.LogEntriesWrapper
import io.reactivex.subjects.PublishSubject
import state.CacheHandle
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsScreen
import app.strings.caQMZ7

class TimelineViewModel(
    private val incidentId: String,
    private val notesOnly: Boolean,
    private val filter: TimelineFilter,
    private val primarySource: TimelineMapper,
    private val secondarySource: TimelineItemMapper
) : BaseViewModel() {

    /**
     * Seed for scan, so it is also the first state emitted once bindIntents subscribes.
     */
    private val state: CacheHandle = CacheHandle()

    private val loadMoreRelay: PublishSubject<CacheState> = PublishSubject.create<CacheState>()
    /**
     * Offset of the next page to request. It is reset to 0 on EmptyState and advanced by the page
     * limit in applyLogEntries.
     */
    private var nextOffset = 0
    /**
     * Timeline accumulated across pages. States only ever receive a copy of it, made by toList.
     */
    private var entries = mutableListOf<ActionLogEntry>()

    fun bindIntents(intents: Observable<CacheState>) {
        // The subscription is added to the inherited disposables and emits into the inherited
        // stateRelay. flatMap does not keep request order, so results are reduced in the order
        // their fetches complete.
        disposables.add(
            // Merge the incoming intents with the load-more events
            intents
                .mergeWith(loadMoreRelay)
                // Convert an event into an observable of load results
                .flatMap { event -> fetchEvent(event)}
                // Accumulate the results by applying each one to the previous
                // state to get the new state
                .scan(state) { state, action -> reduce(state, action) }
                // Publish the resulting view state
                .subscribe { value -> stateRelay.onNext(value) }
        )
    }

    /**
     * Re-exposes the inherited state relay as a read-only stream, casting each value to
     * CacheHandle.
     */
    fun stateStream(): Observable<CacheHandle> = stateRelay.hide().cast(CacheHandle::class.java)

    /**
     * LoadResult and Refreshed only end loading (isLoading false, mapsFired false, hasFired true).
     * Loaded and Updated carry a LogEntriesWrapper whose page applyLogEntries merges into the
     * list.
     */
    private fun reduce(state: CacheHandle, action: FieldType): CacheHandle {
        return when (action) {
            is FieldType.LoadResult -> {
                Analytics.trackEvent(AnalyticsEvent.INCIDENT_TIMELINE, AnalyticsScreen.INCIDENT_DETAILS, AnalyticsAction.LOAD_STATE, caQMZ7.fwH5g0("jV9O"))
                state.copy(isLoading = false , mapsFired = false, hasFired = true)
            }
            is FieldType.Refreshed -> {
                Analytics.trackEvent(AnalyticsEvent.INCIDENT_TIMELINE, AnalyticsScreen.INCIDENT_DETAILS, AnalyticsAction.LOAD_STATE, caQMZ7.fwH5g0("jV94"))
                state.copy(isLoading = false, mapsFired = false, hasFired = true)
            }
            is FieldType.Loaded -> {
                Analytics.trackEvent(AnalyticsEvent.INCIDENT_TIMELINE, AnalyticsScreen.INCIDENT_DETAILS, AnalyticsAction.LOAD_RESULT, caQMZ7.fwH5g0("jV9Q"))
                applyLogEntries(action.wrapper, state)
            }
            is FieldType.Updated -> {
                Analytics.trackEvent(AnalyticsEvent.INCIDENT_TIMELINE, AnalyticsScreen.INCIDENT_DETAILS, AnalyticsAction.LOAD_RESULT, caQMZ7.fwH5g0("jV9T"))
                applyLogEntries(action.wrapper, state)
            }
        }
    }

    /**
     * EmptyState restarts from offset 0, while SuccessState continues at the current nextOffset.
     * notesOnly picks primarySource over secondarySource, independently of filter.
     */
    private fun fetchEvent(event: CacheState): Observable<FieldType> {
        return when (event) {
            is CacheState.EmptyState -> {
                nextOffset = 0
                if (notesOnly) {
                    primarySource.fetchLogEntries(
                        incidentId = incidentId,
                        offset = nextOffset
                    )
                } else {
                    secondarySource.fetchLogEntries(
                        incidentId = incidentId,
                        offset = nextOffset
                    )
                }
            }
            is CacheState.SuccessState -> {
                if (notesOnly) {
                    primarySource.fetchLogEntries(
                        incidentId = incidentId,
                        offset = nextOffset
                    )
                } else {
                    secondarySource.fetchLogEntries(
                        incidentId = incidentId,
                        offset = nextOffset
                    )
                }
            }
        }
    }

    private fun applyLogEntries(logEntriesWrapper: LogEntriesWrapper, state: CacheHandle): CacheHandle {
        // Starts the entries list over on the first page.
        if (logEntriesWrapper.offset?.toInt() == 0) {
            entries.clear()
        }

        // Appends new entries.
        logEntriesWrapper.logEntries
            .filterIsInstance(ActionLogEntry::class.java)
            .filter { it !is NotifyLogEntry }
            .let {
                // NotifyLogEntry items and anything that is not an ActionLogEntry are always
                // dropped first. With TimelineFilter.NOTES, only annotate entries of what remains
                // are kept.
                if (filter == TimelineFilter.NOTES) {
                    entries.addAll(it.filterIsInstance<AnnotateLogEntry>())
                } else {
                    entries.addAll(it)
                }
            }

        // If there are more entries, then set up loading of the next chunk.
        if (logEntriesWrapper.hasMore()) {
            // The offset is advanced before emitting so that the fetch this event triggers reads
            // the new value. For example, with limit 25 pages are requested at 0, 25, 50 and so on
            // until hasMore() is false.
            nextOffset += logEntriesWrapper.limit.toInt()
            loadMoreRelay.onNext(CacheState.SuccessState)
        }

        // Update the state.
        return state.copy(
            isLoading = logEntriesWrapper.hasMore(),
            entries = entries.toList(),
            mapsFired = true,
            hasFired = false
        )
    }

    /**
     * Holds the two shared sources and builds a per-incident factory from them.
     */
    class TimelineFactoryProvider(
        private val primarySource: TimelineMapper,
        private val secondarySource: TimelineItemMapper
    ) {

        fun create(
            incidentId: String,
            notesOnly: Boolean,
            filter: TimelineFilter
        ): TimelineViewModelFactory {
            return TimelineViewModelFactory(
                incidentId,
                notesOnly,
                filter,
                primarySource,
                secondarySource
            )
        }
    }

    class TimelineViewModelFactory(
        private val incidentId: String,
        private val notesOnly: Boolean,
        private val filter: TimelineFilter,
        private val primarySource: TimelineMapper,
        private val secondarySource: TimelineItemMapper
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds a TimelineViewModel. The unchecked cast holds only
         * when a TimelineViewModel is requested.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return TimelineViewModel(
                incidentId,
                notesOnly,
                filter,
                primarySource,
                secondarySource
            ) as T
        }
    }
}
