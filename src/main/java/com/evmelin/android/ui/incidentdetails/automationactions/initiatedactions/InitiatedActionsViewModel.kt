/*
 * Turns incoming intents into a stream of list states for one incident's automation-action
 * invocations. bind flat-maps each Load into a repository fetch that emits Loading and then
 * Success or Error. It folds those results with reduceState on the UI scheduler, starting from the
 * stored state, and pushes every state into stateRelay, which observeState exposes. setIncidentId
 * must run before bind, because bind reads state and each load reads incidentId.
 */
package com.evmelin.android.ui.incidentdetails.automationactions.initiatedactions

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.automation.AgentInfo
import app.automation.InvocationDetails
import app.automation.labels.InvocationAgentLabels
import app.incident.ui2.BaseViewModel
import incidentlist.IncidentListState
import app.invocations.InvocationTimeInfo
import app.invocations.InvocationsRepository
import app.invocations.InvocationsRepository.InvocationResult
import app.util.SchedulerProvider
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class InitiatedActionsViewModel (
    private val repository: InvocationsRepository,
    private val resources: Resources,
    private val schedulers: SchedulerProvider): BaseViewModel() {
    /**
     * Both lateinit fields throw if read before setIncidentId has run.
     */
    private lateinit var incidentId:String
    private lateinit var state : IncidentListState



    fun bind(intents: Observable<InitiatedActionsIntent>) {
        // flatMap merges overlapping loads, so the results of two quick Load intents may
        // interleave in arrival order.
        val localIntents = intents.flatMap {
            handleIntents(it)
        }.observeOn(schedulers.ui())
        // scan emits the seed state first, so observers get the fresh empty state before any
        // Loading. An upstream error is passed to stateRelay.onError, which ends the subscription.
        disposables.add(
            localIntents.scan(
                state,
                BiFunction<IncidentListState, InitiatedActionsResult, IncidentListState>
                { previousState: IncidentListState, result: InitiatedActionsResult ->
                    reduceState(previousState, result)
                }
            ).subscribe(
                { stateRelay.onNext(it) },
                { stateRelay.onError(it) }
            )
        )
    }

    fun setIncidentId(id:String){
        this.incidentId = id
        // Calling this again after bind replaces the field but not the seed that bind already
        // captured.
        state = IncidentListState()

    }

    private fun handleIntents(intent:InitiatedActionsIntent):Observable<InitiatedActionsResult>{
        return when(intent){
            is InitiatedActionsIntent.Load -> loadData()
        }
    }

    fun observeState(): Observable<IncidentListState> {
        return stateRelay.hide().cast(IncidentListState::class.java)
    }

    private fun loadData(): Observable<InitiatedActionsResult> {
        // Every non-Success repository result becomes the same Error.
        return repository.fetchInvocations(incidentId).map { result ->
            when(result){
                is InvocationResult.Success -> InitiatedActionsResult.Success(result.wrapper)
                else -> InitiatedActionsResult.Error
            }
        }.startWith( InitiatedActionsResult.Loading)
    }

    private fun reduceState(
        previousState: IncidentListState,
        result: InitiatedActionsResult
    ): IncidentListState {
        // Resetting all three flags leaves only the flag set by the current result. Items come
        // from the previous state, so after a Success with 3 items, a later Loading or Error still
        // shows those 3.
        var newState: IncidentListState = previousState.copy(isLoading = false, isEmpty = false, hasError = false)
        when (result) {
            is InitiatedActionsResult.Loading -> {
                newState = newState.copy(isLoading = true)
            }
            is InitiatedActionsResult.Error -> {
                newState = newState.copy(hasError = true)
            }
            is InitiatedActionsResult.Success -> {
                val invocations: List<Invocation> = result.wrapper.invocations
                val incidentList = invocations.map {
                    val timeInfo = InvocationTimeInfo(it)
                    InvocationDetails(
                        InvocationAgentLabels.getAgentLabel(it.metadata.agent,resources),
                        AgentInfo(it.actionId,it.id, it.metadata.agent),
                        timeInfo.getDurationText(resources),
                        timeInfo.getStatusColor(),
                        timeInfo.getStatusLabel(),
                        timeInfo.getCreatedAtText(resources),
                        it.actionSnapshot.name
                    ) }
                // isEmpty is true only when the fetch returned zero invocations.
                newState = newState.copy(items = incidentList,isEmpty = incidentList.isEmpty())
            }
        }
        return newState
    }

    class Factory(
        private val repository: InvocationsRepository,
        private val resources: Resources,
        private val schedulers: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored, so this factory always builds an InitiatedActionsViewModel.
            return InitiatedActionsViewModel(repository,resources,schedulers) as T
        }
    }
}
