/*
 * Turns user requests into a stream of screen states for one automation action. bindEvents sends
 * each request through loadFor, which picks a stream of DetailsAction values: the loader's fetch
 * or the repository's invocation, each preceded by a marker action. reduceEvent folds those
 * actions into ActionDetailsState, which goes to stateRelay and out through hideEvents. initialize
 * must run before bindEvents, since the lateinit ids and state are read there.
 */
package com.evmelin.android.ui.incidentdetails.automationactions.details

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.automation.labels.isAvailable
import app.incident.ui2.BaseViewModel
import app.links.SessionProvider
import app.strings.TextDecoder
import app.util.SchedulerProvider
import com.evmelin.android.R
import com.evmelin.api.v2.resources.automationaction.AutomationAction
import com.evmelin.api.v2.resources.automationaction.AutomationActionDetails
import com.evmelin.api.v2.resources.automationaction.invocation.Invocation
import io.reactivex.Observable
import search.IncidentSearchParams

internal class AutomationActionDetailsViewModel(
    private val resources: Resources,
    private val scheduler: SchedulerProvider,
    private val loader: AutomationActionDetailsLoader,
    private val invocationRepository: ActionInvocationRepository,
    private val currentUser: SessionProvider
): BaseViewModel() {

    /**
     * Set only by initialize and read each time a request is mapped to a stream.
     */
    private lateinit var actionId: String
    private lateinit var incidentId: String
    /**
     * Seed of the scan in bindEvents; reading it before initialize throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var state: ActionDetailsState

    /**
     * Exposes the relay read-only, cast so that subscribers receive ActionDetailsState values.
     */
    fun hideEvents(): Observable<ActionDetailsState> = stateRelay.hide().cast(ActionDetailsState::class.java)

    /**
     * Calling this again gives a fresh ActionDetailsState, but a scan already started in
     * bindEvents keeps the seed it captured.
     */
    fun initialize(actionId: String, incidentId: String) {
        this.actionId = actionId
        this.incidentId = incidentId
        state = ActionDetailsState()
    }

    /**
     * flatMap runs the streams of overlapping requests at once and merges their actions. observeOn
     * moves the reduction to the default scheduler. scan emits the seed state first, then one new
     * state per action.
     */
    fun bindEvents(requests: Observable<DetailsRequest>) {
        disposables.add(
            requests
                .flatMap(::loadFor)
                .observeOn(scheduler.defaultScheduler())
                .scan(state, ::reduceEvent)
                .subscribe(stateRelay::onNext, stateRelay::onError)
        )
    }

    private fun loadFor(request: DetailsRequest): Observable<DetailsAction> {
        return when(request) {
            DetailsRequest.LoadDetailsRequest -> loadDetailsStream()
            DetailsRequest.RunAutomationRequest -> runInvocationStream()
        }
    }

    /**
     * LoadingAction is emitted before the loader's result, so the reducer always sees a loading
     * step ahead of DetailsLoaded or ErrorAction.
     */
    private fun loadDetailsStream(): Observable<DetailsAction> {
        return loader.loadDetails(actionId).startWith(DetailsAction.LoadingAction)
    }

    /**
     * RunAction goes out first, which turns canRetry off until the repository's actions arrive.
     */
    private fun runInvocationStream(): Observable<DetailsAction> {
        return invocationRepository
            .invokeAction(TextDecoder.decode("jVyhB"), actionId, incidentId)
            .startWith(DetailsAction.RunAction)
    }

    /**
     * Every action starts from a copy with running, expanded, enabled and finished cleared, so
     * each branch sets only the flags it needs. Other fields, such as result, carry over from the
     * previous state.
     */
    private fun reduceEvent(currentState: ActionDetailsState, action: DetailsAction) =
        currentState.copy(running = false, expanded = false, enabled = false, finished = false).let {
            when (action) {
                is DetailsAction.DetailsLoaded -> {
                    val details = action.details
                    val reference = details.action.actionDataReference
                    val actionType = details.action.actionType
                    val runner = details.runner
                    val mapper = ActionDetailsMapper(ActionDetailsMapper.Input(reference, actionType, runner))
                    // Running needs a runner, the run permission, and either an available runner or a non-runbook runner type
                    val allowRun = runner != null &&
                            details.action.privileges?.permissions?.contains(TextDecoder.decode("jVyhb")) == true &&
                            ((runner != null && runner.isAvailable()) || details.action.runnerType != AutomationAction.RunnerType.RUNBOOK)

                    // canRetry takes allowRun. With the permission present, a runner that is not
                    // available still allows a run unless the runner type is RUNBOOK. A null
                    // privileges or permissions value makes the check false through == true.
                    // selectedIndex stores a string resource id: the view-script label for SCRIPT
                    // and the view-job label for any other type.
                    it.copy(
                        running = true,
                        result = buildDetailsView(details),
                        target = mapper.target(resources),
                        confirmed = mapper.confirmed(),
                        actions = mapper.actions(),
                        dismissed = mapper.dismissed(),
                        error = mapper.error(),
                        selectedIndex = if (details.action.actionType == AutomationAction.ActionType.SCRIPT) R.string.automation_menu_view_script else R.string.automation_menu_view_job,
                        canRetry = allowRun
                    )
                }
                is DetailsAction.InvocationStarted -> {
                    // A missing invocation id falls back to a fixed decoded string, so InvokerInfo
                    // always gets a non-null id.
                    val invokeId = action.invocation.id ?: TextDecoder.decode("jVyhG")
                    val agent = agentMetadata()
                    it.copy(running = true, canRetry = true, invoker = ActionDetailsState.InvokerInfo(actionId, invokeId, agent))
                }
                // ErrorAction is the only action that sets expanded.
                DetailsAction.ErrorAction -> it.copy(expanded = true)
                // LoadingAction is the only action that sets finished.
                DetailsAction.LoadingAction -> it.copy(finished = true)
                // RetryAction is the only action that sets enabled.
                DetailsAction.RetryAction -> it.copy(running = true, canRetry = true, enabled = true)
                DetailsAction.RunAction -> it.copy(running = true, canRetry = false)
            }
        }

    /**
     * Arguments go in the order labels, name, description, last-run time and last runner's name.
     * The name is null when lastRunBy is absent.
     */
    private fun buildDetailsView(details: AutomationActionDetails): IncidentSearchParams {
        val name = details.action.name
        val description = details.action.description
        val labels = collectLabels(details)
        val invokerName = details.lastRunBy?.name
        val time = details.action.lastRun

         return IncidentSearchParams(labels, name, description, time, invokerName)
    }

    /**
     * The type label comes first, then the classification label, and unmatched values are skipped.
     * For example, SCRIPT with DIAGNOSTIC gives two labels, while AUTOMATED_JOB with any other
     * classification gives one.
     */
    private fun collectLabels(details: AutomationActionDetails) = mutableListOf<String>().apply {
        typeLabel(details)?.let { add(it) }
        classificationLabel(details)?.let { add(it) }
    }

    private fun classificationLabel(details: AutomationActionDetails): String? {
        return when (details.action.actionClassification) {
            AutomationAction.ActionClassification.DIAGNOSTIC -> resources.getString(R.string.action_type_diagnostic)
            AutomationAction.ActionClassification.REMEDIATION -> resources.getString(R.string.action_type_remediation)
            else -> null
        }
    }

    private fun typeLabel(details: AutomationActionDetails): String? {
        return when (details.action.actionType) {
            AutomationAction.ActionType.SCRIPT -> resources.getString(R.string.action_type_script)
            AutomationAction.ActionType.AUTOMATED_JOB -> resources.getString(R.string.action_type_job)
            else -> null
        }
    }

    /**
     * Builds the agent from the current user's id, with a decoded fallback when getUser returns
     * null, and from a decoded login string.
     */
    private fun agentMetadata(): Invocation.Metadata.Agent {
        val type = Invocation.Metadata.Agent.ACCOUNT_TYPE
        val id = currentUser.getUser()?.id ?: TextDecoder.decode("jVyhC")
        val login = TextDecoder.decode("jVyho")
        return Invocation.Metadata.Agent(id, login)
    }

    companion object

    class ViewModelFactory(
        private val resources: Resources,
        private val scheduler: SchedulerProvider,
        private val loader: AutomationActionDetailsLoader,
        private val invocationRepository: ActionInvocationRepository,
        private val currentUser: SessionProvider
    ): ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Ignores modelClass and always builds this view model. The unchecked cast holds only
            // when the requested class is AutomationActionDetailsViewModel or one of its
            // supertypes.
            return AutomationActionDetailsViewModel(resources, scheduler, loader, invocationRepository, currentUser) as T
        }
    }
}
