/*
 * Turns user intents into events on the actions relay, sends them through the interactor, and
 * folds each result into a ToggleState for the view. bindIntents must be called first: it starts
 * the state loop, which pushes every reduced state into stateRelay. It then maps each intent to a
 * ViewEvent. The interactor turns events into results, and observeState exposes the states that
 * reduce produces.
 */
package com.evmelin.android.ui.incidentdetails.addbusinessservices

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.args2.ToggleState
import app.incident.ui2.BaseViewModel
import app.lifecycle.flow.zipWithLatest
import com.jakewharton.rxrelay2.PublishRelay
import app.util.IncidentSources
import io.reactivex.Observable

/**
 * The view model for the list of business services to associate with the incident.
 */
class AddBusinessServicesViewModel(
    private val interactor: BusinessServicesInteractor,
    private val actions: PublishRelay<ViewEvent>,
    private val schedulers: IncidentSources
) : BaseViewModel() {

    /**
     * Seed for the reduce loop and the first state emitted; it is never reassigned, since each
     * later state is a copy made by reduce.
     */
    private val state = ToggleState()

    private fun bindState() {
        // Each result is reduced against the previous state, and observeOn moves those states to
        // the primary source; startWith comes after observeOn, so the seed state is emitted at
        // once on the subscribing thread.
        disposables.add(
            interactor.switchActions(actions)
                .scan(state) { acc, result -> reduce(acc, result) }
                // Drop the scan seed; the initial state is emitted first instead.
                .skip(1)
                .observeOn(schedulers.primarySource)
                .startWith(state)
                .subscribe(stateRelay::onNext)
        )
    }

    fun bindIntents(intents: Observable<AddServicesIntent>) {
        bindState()
        // Runs after bindState, so the state loop is already subscribed to actions before any
        // intent can push one.
        disposables.add(
            intents.zipWithLatest(stateRelay)
                .subscribe { pair -> dispatchIntent(pair as Pair<AddServicesIntent, ToggleState>) }
        )
    }

    private fun dispatchIntent(pair: Pair<AddServicesIntent, ToggleState>) {
        convertIntent(pair.first, shouldUpdate = { pushAction(it) })
    }

    private fun pushAction(action: ViewEvent) {
        actions.accept(action)
    }

    /**
     * Cancel maps to LoadEvent, which fetches the list again, and Associate passes its reference
     * into AssociateEvent.
     */
    fun convertIntent(intent: AddServicesIntent, shouldUpdate: (ViewEvent) -> Unit) {
        if (intent is AddServicesIntent.CancelIntent) {
            shouldUpdate(ViewEvent.LoadEvent)
        } else if (intent is AddServicesIntent.AssociateIntent) {
            shouldUpdate(ViewEvent.AssociateEvent(intent.reference))
        }
    }

    /**
     * Each branch sets all six flags again, and only LoadedServices replaces items, so the list
     * outlives loading, failure and association.
     */
    fun reduce(state: ToggleState, result: AddServicesResult): ToggleState =
        when (result) {
            is AddServicesResult.LoadingResult -> {
                // With no items yet, enabled is true and visible false; with 3 items already shown
                // the two flip.
                state.copy(
                    enabled = state.items.isEmpty(),
                    visible = state.items.isNotEmpty(),
                    compact = false,
                    animated = false,
                    expanded = false,
                    highlighted = false
                )
            }
            is AddServicesResult.LoadFailure -> {
                // A failure with items kept gives expanded true and animated false; with an empty
                // list it is the reverse.
                val hasItems = state.items.isNotEmpty()
                state.copy(
                    enabled = false,
                    visible = false,
                    compact = false,
                    animated = state.items.isEmpty(),
                    expanded = hasItems,
                    highlighted = false
                )
            }
            is AddServicesResult.LoadedServices ->
                state.copy(
                    enabled = false,
                    visible = false,
                    compact = false,
                    animated = false,
                    expanded = false,
                    highlighted = result.services.isEmpty(),
                    items = result.services
                )
            is AddServicesResult.AssociatedResult -> {
                // Only compact is set, and the list loaded earlier stays in items.
                state.copy(
                    enabled = false,
                    visible = false,
                    compact = true,
                    animated = false,
                    expanded = false,
                    highlighted = false
                )
            }
        }

    fun observeState(): Observable<ToggleState> = stateRelay.hide().cast(ToggleState::class.java)

    class ViewModelFactory(
        private val interactor: BusinessServicesInteractor,
        private val schedulers: IncidentSources
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Each view model gets its own PublishRelay, which carries its pushed events into the
         * interactor.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            AddBusinessServicesViewModel(
                interactor,
                PublishRelay.create(),
                schedulers
            ) as T
    }
}
