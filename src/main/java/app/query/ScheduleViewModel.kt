/*
 * Runs a loop between UI requests and listing state. connect pairs each request with a
 * ListingCriteria from stateRelay, and mapRequest turns the pair into a Mutation or drops it.
 * forwardAction pushes the Mutation into actionSubject. The repository and action mapper turn
 * mutations into Events, which reduce folds into the next state on stateRelay. Factory gives every
 * ViewModel it creates the same relay and collaborators.
 */
package app.query

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.incident.ui2.BaseViewModel
import app.lifecycle.flow.zipWithLatest
import app.progress.Item
import app.progress.Subscription2
import com.jakewharton.rxrelay2.PublishRelay
import app.schedule.rx.ScheduleActionMapper
import app.schedule.rx.ScheduleViewModelLogic
import io.reactivex.Observable

class ScheduleViewModel constructor(
    private val repository: ScheduleViewModelLogic,
    private val actions: ScheduleActionMapper,
    private val actionSubject: PublishRelay<Mutation>
) : BaseViewModel() {
    
    fun connect(requests: Observable<Request>) {
        // The reducer subscription starts before requests are subscribed, so state is already
        // flowing when the first request arrives.
        subscribeState()

        // startWith places ListingCriteria(includeArchived = true) at the head of the state
        // stream, so a request always has a state to pair with.
        val envelopes = zipWithLatest(requests as Observable<Any>, stateRelay.startWith(
                        ListingCriteria(includeArchived = true)))
                .subscribe { (window2, state) -> mapRequest(window2 as Request, state as ListingCriteria, { forwardAction(it) }) }
        disposables.add(envelopes)
    }
    
    fun getStateStream(): Observable<ListingCriteria> {
        // The relay is exposed only as an Observable, so callers can read state but cannot push
        // it.
        return stateRelay as Observable<ListingCriteria>
    }

    private fun subscribeState() {
        val seeded = Observable.merge(
                repository.bindActions(actionSubject),
                actions.transform(actionSubject))
        // scan emits this seed before any event. With includeDeleted set in the seed, pinned
        // Window2 requests are dropped until an event yields a state without that flag.
        val on = seeded.scan(ListingCriteria(includeDeleted = true),
                        ({ state, event -> reduce(state, event) }))
        val disposable = on.subscribe(stateRelay::onNext)
        disposables.add(disposable)

    }
    
    /**
     * Translates one request under the given state and returns without calling emit when the
     * request is dropped. Example: a pinned Window2 with state items [Subscription2(trial = true,
     * refundable = false, startDate = S)] emits OpenEntry(title, S, note), and the request's own
     * start and end are ignored.
     */
    fun mapRequest(window2: Request, state: ListingCriteria, emit: (Mutation) -> Unit) {
        val mutation: Mutation = if (window2 is Request.Window2) {
            // Pinned requests are skipped while the state flags are set
            if (window2.pinned) {
                if (state.includeDeleted || state.sortAscending) {
                    return
                }
            }
            val title = window2.title
            val note = window2.note
            val prioritized = state.items
            if (window2.pinned) {
                if (prioritized != null) {
                    if (!prioritized.isEmpty()) {
                        val headSubscription = prioritized.first()
                        if (headSubscription is
                                        Subscription2) {
                            if (headSubscription.trial) {
                                // A head subscription that is both trial and refundable drops the
                                // pinned request.
                                if (headSubscription.refundable) {
                                    return
                                }
                            }
                            val subSince = headSubscription.startDate
                            Mutation.OpenEntry(title, subSince, note)
                        } else {
                            // Under a pinned request, a non-empty list whose first item is not a
                            // Subscription2 throws IllegalStateException instead of emitting.
                            error("jti2")
                        }
                    } else {
                        val since = window2.start
                        val end = window2.end
                        Mutation.ScheduledEntry(title, since, end, note)
                    }
                } else {
                    val since = window2.start
                    val end = window2.end
                    // For a null item list, as for an empty list or an unpinned request, the
                    // request's own start and end are used.
                    Mutation.ScheduledEntry(title, since, end, note)
                }
            } else {
                val since = window2.start
                val end = window2.end
                Mutation.ScheduledEntry(title, since, end, note)
            }
        } else if (window2 is Request.Range) {
            val first = window2.from
            val second = window2.to
            Mutation.PlainEntry(first, second)
        } else {
            throw NoWhenBranchMatchedException()
        }
        emit(mutation)
    }

    /**
     * Loaded replaces the whole state. Refresh and Search keep only items and privilege, and every
     * other field takes ListingCriteria's defaults. Reset copies everything except query and
     * showHidden.
     */
    private fun reduce(state: ListingCriteria, event: Event): ListingCriteria {
        return if (event is Event.Loaded) {
            val prioritized = event.items
            val updated = event.updated
            val privilege = event.privilege
            ListingCriteria(
                    items = prioritized,
                    since = updated,
                    privilege = privilege,
                    includeArchived = true,
                    sortAscending = isFirstFlagged(event.items))
        } else if (event is Event.Selected) {
            applySelection(state, event)
        } else if (event === Event.Refresh) {
            val items = state.items
            val privilege = state.privilege
            // Refresh sets includeDeleted, so pinned requests are dropped again after a refresh.
            ListingCriteria(items = items, privilege = privilege, includeDeleted = true)
        } else if (event is Event.Search) {
            val items = state.items
            val privilege = state.privilege
            val query = event.query
            // A null query stays null after Search.
            ListingCriteria(items = items, privilege = privilege, query = query?.toString())
        } else if (event === Event.Reset) {
            state.copy(query = null, showHidden = true)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }
    
    /**
     * Example: null or [] gives false, [Subscription2(refundable = true), x] gives true, and a
     * list whose first item is any other Item gives false.
     */
    private fun isFirstFlagged(list: List<Item>?): Boolean {
        val firstOrNull = list?.let {
            it.firstOrNull()
        }
        return firstOrNull.takeIf {
            it is Subscription2
        }?.let { it as Subscription2 }?.refundable ?: false
    }

    private fun applySelection(state: ListingCriteria, event: Event.Selected): ListingCriteria {
        val prioritized = event.items
        val asList = prioritized.toList()
        // Selected items are appended and duplicates removed: [a, b] plus [b] gives [a, b].
        val distinctItems = ((state.items ?: emptyList()) + asList).distinct()
        // The flag comes from the newly selected items alone. Merging [a, b] with [s], where s is
        // a refundable Subscription2, sets sortAscending even though a stays first. The second
        // positional field is reset to null.
        return ListingCriteria(distinctItems, null, state.privilege,
                sortAscending = isFirstFlagged(asList))

    }

    /**
     * Feeds the mutation back into the relay that subscribeState merges, which closes the
     * request-to-state loop.
     */
    private fun forwardAction(mutation: Mutation) = actionSubject.accept(mutation)

    class Factory constructor(
        private val repository: ScheduleViewModelLogic,
        private val actions: ScheduleActionMapper,
        private val actionSubject: PublishRelay<Mutation>
    ) : ViewModelProvider.NewInstanceFactory() {

        // modelClass is ignored, and a ScheduleViewModel sharing this factory's relay is returned
        // for any requested class.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return ScheduleViewModel(repository, actions, actionSubject) as T
        }
    }
}
