/*
 * Shows an incident's automation actions as a Compose screen backed by three kinds of view model.
 * onCreate reads the incident id and binds the list and initiated view models to subjects.
 * onViewCreated copies their states into Compose state holders and sends the first Retry and Load.
 * Tapping an action calls select, which gets a view model keyed by that action's id, binds it to a
 * fresh request subject and asks for its details; those states are drawn under the tapped row. An
 * invoker in those states, or a tap on an initiated action, navigates with Directions.ofAgent.
 */
package com.evmelin.android.ui.incidentdetails.automationactions

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.incidentdetails.Directions
import app.strings.TextDecoder
import app.theme.AppTheme
import app.util.LogRouter
import com.evmelin.android.R
import com.evmelin.android.ui.incidentdetails.automationactions.details.ActionDetailsState
import com.evmelin.android.ui.incidentdetails.automationactions.details.AutomationActionDetailsViewModel
import com.evmelin.android.ui.incidentdetails.automationactions.details.DetailsRequest
import com.evmelin.android.ui.incidentdetails.automationactions.initiatedactions.InitiatedActionsIntent
import com.evmelin.android.ui.incidentdetails.automationactions.initiatedactions.InitiatedActionsViewModel
import com.evmelin.android.ui.incidentdetails.automationactions.list.ActionsState
import com.evmelin.android.ui.incidentdetails.automationactions.list.AutomationActionsViewModel
import com.evmelin.android.ui.incidentdetails.automationactions.list.ListEvent
import dagger.android.support.AndroidSupportInjection
import incidentlist.IncidentListState
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * An incident's automation actions (the incident details' actions section: Directions.ofPage, the
 * incident's id under ActionDirections.singleString's key): the actions that can run on it
 * (AutomationActionsViewModel, with a retry after a failed load), the tapped action's details and
 * its Run button (AutomationActionDetailsViewModel, one per action), and the actions already
 * started on it (InitiatedActionsViewModel). A started action, or one just run, opens its
 * invocation (Directions.ofAgent). The component sets the three factories.
 */
class AutomationActionsFragment : Fragment() {

    /**
     * Set by the component during onAttach and read in onCreate; reading any of these factories
     * before injection throws.
     */
    lateinit var actionsFactory: AutomationActionsViewModel.Factory

    lateinit var initiatedFactory: InitiatedActionsViewModel.Factory

    internal lateinit var detailsFactory: AutomationActionDetailsViewModel.ViewModelFactory

    private lateinit var incidentId: String
    private lateinit var actions: AutomationActionsViewModel
    private lateinit var initiated: InitiatedActionsViewModel
    private val listEvents = PublishSubject.create<ListEvent>()
    private val initiatedIntents = PublishSubject.create<InitiatedActionsIntent>()
    /** The requests of the action shown last (each action's view model gets its own). */
    private var detailRequests = PublishSubject.create<DetailsRequest>()

    /**
     * Screen reads these Compose state holders, so writing a new value from a subscription
     * recomposes it.
     */
    private val actionsState = mutableStateOf(ActionsState())
    private val initiatedState = mutableStateOf(IncidentListState())
    private val selectedId = mutableStateOf<String?>(null)
    private val detailsState = mutableStateOf<ActionDetailsState?>(null)
    /**
     * disposables holds the list and initiated subscriptions. detailDisposables holds only the
     * subscription for the action shown, so switching actions drops just that one.
     */
    private val disposables = CompositeDisposable()
    private val detailDisposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the factories are set before onCreate reads
        // them.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument gives an empty id rather than a failure, and the view models receive
        // it as is.
        incidentId = requireArguments().getString(TextDecoder.decode("jRAX")).orEmpty()
        // Both view models are scoped to this fragment, so they outlive its view; the event
        // subjects are bound here, once per onCreate.
        actions = ViewModelProvider(this, actionsFactory)[AutomationActionsViewModel::class.java]
        initiated = ViewModelProvider(this, initiatedFactory)[InitiatedActionsViewModel::class.java]
        // Each view model reads the incident before its events are bound, as both require.
        actions.setIncidentId(incidentId)
        actions.bindStates(listEvents.hide())
        initiated.setIncidentId(incidentId)
        initiated.bind(initiatedIntents.hide())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // The composition is disposed when the view tree's lifecycle owner is destroyed, which
            // for a fragment is its view, not the fragment itself.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { AppTheme.ThemedContent(false) { Screen() } }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // States are copied into Compose state on the main thread; errors are only logged, so the
        // last state stays on screen.
        disposables.add(actions.observeState().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ actionsState.value = it }, LogRouter::logApiError))
        disposables.add(initiated.observeState().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ initiatedState.value = it }, LogRouter::logApiError))
        // Each new view sends these again, so coming back to the screen reloads both lists.
        listEvents.onNext(ListEvent.Retry)
        initiatedIntents.onNext(InitiatedActionsIntent.Load)
    }

    override fun onDestroyView() {
        // clear, not dispose, keeps both composites usable for the next view, while the view
        // models and subjects stay bound.
        disposables.clear()
        detailDisposables.clear()
        super.onDestroyView()
    }

    /** Shows [actionId]'s details (its own view model) and loads them. */
    private fun select(actionId: String) {
        // The previous action's subscription is dropped first so its late states cannot overwrite
        // the new action's details.
        detailDisposables.clear()
        selectedId.value = actionId
        // Resetting to null hides the old details until the new action's first state arrives.
        detailsState.value = null
        // The key gives one view model per action id: tapping A, then B, then A again returns A's
        // first view model.
        val details = ViewModelProvider(this, detailsFactory)[actionId, AutomationActionDetailsViewModel::class.java]
        // A new subject each time, since the old one stays bound to the previous action's view
        // model; the Run button sends to whichever subject is current.
        detailRequests = PublishSubject.create()
        details.initialize(actionId, incidentId)
        details.bindEvents(detailRequests.hide())
        detailDisposables.add(details.hideEvents().observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state -> onDetails(state) }, LogRouter::logApiError))
        // A PublishSubject delivers only to current subscribers, so the load is sent after
        // bindEvents rather than before.
        detailRequests.onNext(DetailsRequest.LoadDetailsRequest)
    }

    private fun onDetails(state: ActionDetailsState) {
        detailsState.value = state
        // A started run opens its invocation: the action's id, then the invocation's id.
        state.invoker?.let { invoker ->
            detailDisposables.clear()
            // The subscription is dropped before navigating so later states of this run do not
            // navigate again; selecting the action again subscribes anew.
            findNavController().navigate(Directions.ofAgent(invoker.invokerName, invoker.invokerId, null, invoker.agent))
        }
    }

    @Composable
    private fun Screen() {
        // Reading .value here ties Screen to these holders, so any new state redraws the whole
        // column.
        val list = actionsState.value
        val started = initiatedState.value
        Column(Modifier.fillMaxWidth().verticalScroll(rememberScrollState())) {
            Header(stringResource(R.string.automation_actions_title))
            if (list.loading) LinearProgressIndicator(Modifier.fillMaxWidth())
            // A failed load offers Retry, which sends the same event that started the first load.
            if (list.failed) {
                Line(stringResource(R.string.automation_actions_failed))
                TextButton(onClick = { listEvents.onNext(ListEvent.Retry) }) { Text(stringResource(R.string.retry)) }
            }
            if (list.loaded && list.empty) Line(stringResource(R.string.automation_actions_empty))
            list.items.forEach { action ->
                Column(Modifier.fillMaxWidth().clickable { select(action.id) }.padding(16.dp, 8.dp)) {
                    Text(action.name, style = MaterialTheme.typography.subtitle1)
                    Text(action.description, style = MaterialTheme.typography.body2)
                }
                // Details appear only under the selected row, and only once its first state has
                // arrived.
                if (selectedId.value == action.id) detailsState.value?.let { Details(it) }
            }
            Header(stringResource(R.string.initiated_actions_title))
            if (started.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            if (started.hasError) Line(stringResource(R.string.initiated_actions_failed))
            // The view model marks a finished load with isEmpty.
            if (started.isEmpty && started.items.isEmpty()) Line(stringResource(R.string.initiated_actions_empty))
            started.items.forEach { invocation ->
                Column(Modifier.fillMaxWidth().clickable {
                    val agent = invocation.metadata
                    findNavController().navigate(Directions.ofAgent(agent.id, agent.name, null, agent.url))
                }.padding(16.dp, 8.dp)) {
                    Text(invocation.name, style = MaterialTheme.typography.subtitle1)
                    Text(stringResource(invocation.position) + " · " + invocation.message, style = MaterialTheme.typography.body2)
                }
            }
        }
    }

    /** The tapped action: loading, its load failure, or what it is, its runner's problem and Run. */
    @Composable
    private fun Details(state: ActionDetailsState) {
        Column(Modifier.fillMaxWidth().padding(32.dp, 4.dp, 16.dp, 8.dp)) {
            if (state.finished) LinearProgressIndicator(Modifier.fillMaxWidth())
            if (state.expanded) Text(stringResource(R.string.invocation_details_error))
            state.result?.let { details ->
                Text(details.ids.joinToString(" · "), style = MaterialTheme.typography.caption)
                Text(details.sortOrder, style = MaterialTheme.typography.body2)
                state.error?.let { runner -> Text(listOfNotNull(runner.subtitle, runner.message).joinToString(": ")) }
                // Run sends on the current request subject, which belongs to the action selected
                // last; the button is enabled by the state's canRetry flag.
                Button(onClick = { detailRequests.onNext(DetailsRequest.RunAutomationRequest) }, enabled = state.canRetry) {
                    Text(stringResource(R.string.automation_action_run))
                }
            }
            if (state.enabled) Text(stringResource(R.string.automation_action_run_failed))
        }
    }

    @Composable
    private fun Header(text: String) =
        Text(text, Modifier.padding(16.dp, 16.dp, 16.dp, 4.dp), style = MaterialTheme.typography.h6)

    @Composable
    private fun Line(text: String) = Text(text, Modifier.padding(16.dp, 4.dp))
}
