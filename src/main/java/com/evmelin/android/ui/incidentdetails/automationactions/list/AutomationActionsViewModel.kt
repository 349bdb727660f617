/*
 * Turns list events into fetches of automation actions and folds their results into ActionsState
 * snapshots. setIncidentId must be called before bindStates, because both the incident id and the
 * seed state are lateinit and are read when the stream is built or an event arrives. Each Retry
 * starts a repository fetch that begins with Loading. Results move to the tertiary source and are
 * reduced with scan. Each new state goes to stateRelay, which observeState exposes.
 */
package com.evmelin.android.ui.incidentdetails.automationactions.list

import io.reactivex.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelin.api.v2.resources.automationaction.AutomationAction
import app.incident.ui2.BaseViewModel
import app.util.IncidentSources

class AutomationActionsViewModel(
    private val scheduler: IncidentSources,
    private val repository: ActionsRepository
) : BaseViewModel() {

    private lateinit var incidentId: String
    private lateinit var state: ActionsState

    /**
     * scan emits the seed state first, so observers get the state from setIncidentId before any
     * event; flatMap lets overlapping retries run at the same time.
     */
    fun bindStates(events: Observable<ListEvent>) {
        disposables.add(
            events
                .flatMap(this::handleEvent)
                .observeOn(scheduler.tertiarySource)
                .scan(state, this::reduce)
                .subscribe(stateRelay::onNext, stateRelay::onError)
        )
    }

    fun observeState(): Observable<ActionsState> {
        return stateRelay.hide().cast(ActionsState::class.java)
    }

    fun setIncidentId(incidentId: String) {
        this.incidentId = incidentId
        // Resetting here makes the next bindStates start from an empty, not-loaded state.
        this.state = ActionsState()
    }

    private fun handleEvent(event: ListEvent): Observable<ActionsResult> {
        return when (event) {
            ListEvent.Retry -> loadActions()
        }
    }

    private fun loadActions(): Observable<ActionsResult> {
        return repository.fetchActions(incidentId)
            .startWith(ActionsResult.Loading)
    }

    /**
     * Loading clears failed and loaded but keeps the old items. Error also keeps the previous
     * items, so empty is true only if nothing was shown before: a failure after 3 items were
     * loaded gives failed=true, empty=false.
     */
    private fun reduce(previous: ActionsState, result: ActionsResult): ActionsState {
        return when (result) {
            is ActionsResult.Loading -> previous.copy(loading = true, failed = false, loaded = false)
            is ActionsResult.Loaded -> {
                val items = toItems(result.wrapper.actions)

                previous.copy(
                    items = items,
                    loading = false,
                    loaded = true,
                    failed = false,
                    empty = items.isEmpty()
                )
            }
            is ActionsResult.Error -> previous.copy(
                loading = false,
                loaded = false,
                failed = true,
                empty = previous.items.isEmpty()
            )
        }
    }

    /**
     * Maps each action's id, name, description and last run into a list item, keeping the response
     * order.
     */
    private fun toItems(actions: List<AutomationAction>): List<ActionListItem.Item> {
        return actions.map { action ->
            ActionListItem.Item(
                id = action.id,
                name = action.name,
                description = action.description,
                lastRun = action.lastRun
            )
        }
    }

    class Factory(
        private val scheduler: IncidentSources,
        private val repository: ActionsRepository
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return AutomationActionsViewModel(scheduler, repository) as T
        }
    }
}
