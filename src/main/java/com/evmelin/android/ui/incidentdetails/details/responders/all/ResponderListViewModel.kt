/*
 * Turns refresh events into a stream of list states for an incident's responders. Each refresh
 * emits Done, then fetches the incident with its assignees, and each repository emission becomes
 * Loading or Loaded. The reducer folds these actions into a FetchOptions seeded from the initial
 * state field. Results go to stateRelay, which observeState exposes. The relay receives nothing
 * until bind is called.
 */
package com.evmelin.android.ui.incidentdetails.details.responders.all

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.strings.TextDecoder
import app.incident.ui2.BaseViewModel
import com.evmelin.android.R
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.IncidentResponder
import com.evmelin.api.v2.resources.ResponderState
import com.evmelin.api.v2.resources.User
import io.reactivex.Observable
import app.automation.CardText as Responder
import app.automation.ItemListState as IncidentCardText
import app.pages.IncidentRepository
import incident.state.IncidentAction2
import app.util.IncidentSources
import app.util.formatDateAtTime
import app.args3.FetchOptions

class ResponderListViewModel(
    private val repository: IncidentRepository,
    private val resources: Resources,
    private val schedulers: IncidentSources
) : BaseViewModel() {

    /**
     * Builds a ResponderListViewModel whatever class is requested, so it must only be used for
     * this view model.
     */
    class ViewModelFactory(
        private val repository: IncidentRepository,
        private val resources: Resources,
        private val schedulers: IncidentSources
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            ResponderListViewModel(repository, resources, schedulers) as T
    }

    /**
     * Seed for the scan in bind; it is never reassigned, and reduce's parameter of the same name
     * shadows it.
     */
    private val state = FetchOptions()

    /**
     * Only IncidentLoaded carries data, and any other repository action is treated as still
     * loading.
     */
    private fun mapIncidentAction(action: IncidentAction2): Action {
        return when (action) {
            is IncidentAction2.IncidentLoaded -> Action.Loaded(action.incident)
            else -> Action.Loading
        }
    }

    private fun reduce(state: FetchOptions, action: Action): FetchOptions {
        return when (action) {
            is Action.Loading -> state.copy(
                verbose = false,
                enabled = true
            )
            is Action.Loaded -> {
                val stateList = buildResponderItems(action.incident)
                // The pending count comes from all responders, including any later dropped as
                // UNKNOWN from the list; two pending of three gives limit 2.
                val pendingCount = action.incident.incidentsResponders
                    .count { it.state == ResponderState.PENDING }
                state.copy(
                    source = stateList,
                    limit = pendingCount,
                    verbose = false,
                    enabled = false
                )
            }
            is Action.Done -> {
                state.copy(
                    verbose = true,
                    enabled = false
                )
            }
        }
    }

    private fun loadResponders(action: ResponderClickEvent): Observable<Action> {
        return when (action) {
            is ResponderClickEvent.Refresh -> with(action) {
                // Done is emitted before any fetch result, so the state turns the loading message
                // (verbose) on and the spinner (enabled) off before Loading or Loaded arrives.
                fetchResponders(query)
                    .startWith(Action.Done)
            }
        }
    }

    private fun fetchResponders(id: String): Observable<Action> {
        // The ASSIGNEES include is requested so that incident.assignments can supply the on-call
        // users shown first in the list.
        return repository.getIncidentWithIncludes(
            incidentId = id,
            include = Include.from(Include.ASSIGNEES)
        )
            .map { action -> mapIncidentAction(action) }
    }

    /**
     * Builds assignees first, then responders, so on-call users always precede responders in the
     * list.
     */
    private fun buildResponderItems(incident: IncidentLegacy): IncidentCardText {
        val users = mutableListOf<Responder>()
        // Only assignees that are User instances are kept; any other assignee type is skipped.
        users.addAll(incident.assignments
            .map { it.assignee }
            .filterIsInstance<User>()
            .map { user ->
                Responder(
                    header = user.id,
                    subtitle = user.avatarUrl,
                    description = user.summary,
                    footer = resources.getString(R.string.on_call)
                )
            }
        )

        // Ordered by state first, then by oldest update
        val sortedResponders = incident.incidentsResponders
            .filter { it.state != ResponderState.UNKNOWN }
            .toTypedArray()
            .sortedWith(
                compareBy<IncidentResponder> { it.state.ordinal }
                    .thenBy { it.updatedAt }
            )

        // Each responder's footer pairs a state message with its formatted update time.
        users.addAll(sortedResponders.map { responder ->
            val responseTime = responder.updatedAt.formatDateAtTime(resources)
            Responder(
                header = responder.responder.id,
                subtitle = responder.responder.avatarUrl,
                description = responder.responder.summary,
                footer = when (responder.state) {
                    ResponderState.PENDING -> {
                        resources.getString(
                            R.string.responder_view_responded_pending_status,
                            responseTime
                        )
                    }
                    ResponderState.CANCELLED -> {
                        resources.getString(R.string.responder_view_responded_cancelled, responseTime)
                    }
                    ResponderState.DECLINED -> {
                        resources.getString(R.string.responder_view_responded_decline, responseTime)
                    }
                    ResponderState.JOINED -> {
                        resources.getString(R.string.responder_view_responded_join, responseTime)

                    }
                    else -> null
                }

            )
        })

        return IncidentCardText(items = users)
    }

    fun observeState(): Observable<FetchOptions> {
        // The cast assumes the relay only ever receives FetchOptions values, which bind
        // guarantees.
        return stateRelay.hide().cast(FetchOptions::class.java)
    }

    fun bind(actions: Observable<ResponderClickEvent>) {
        // The subscription is added to disposables so it ends with the view model.
        disposables.add(actions
            .flatMap { action -> loadResponders(action) }
            .observeOn(schedulers.tertiarySource)
            .scan(state) { state, action -> reduce(state, action) }
            .subscribe(stateRelay::onNext, stateRelay::onError))
    }
}
