package app.incidentdetails2

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.ApiProvider
import app.automation.AutomationState
import app.automation.ButtonListItem
import app.automation.IncidentCounts
import app.factory3.RuleChecker
import app.incident.actions3.IncidentAction2
import app.incidentdetails.IncidentSummary
import app.remoteconfig.FeatureFlags
import app.ui.rows.ItemSpec
import app.lifecycle.flow.Failure
import app.links.SessionProvider
import app.util.Analytics.AnalyticsScreen
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.ApiHelper
import app.util.IncidentSources
import app.contacts2.ContactInfo
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.api.v2.resources.ResponderState
import com.evmelin.android.PagerDutyConstants
import com.evmelin.android.R
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.CustomAction
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.Webhook
import com.evmelin.api.v2.resources.automationaction.AutomationAction
import com.evmelin.api.v2.wrappers.automationaction.ActionInvocationMetadata
import com.evmelin.api.v2.wrappers.automationaction.ActionInvocationWrapper
import com.evmelin.api.v2.wrappers.CustomActionIncidentWrapper
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.evmelin.api.v2.wrappers.UpdateUrgencyWrapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Holds one incident for the details screen: loads it through the API, keeps the screen state
 * built from it, and sends the screen's changes (urgency, title) back to the API. A non-null
 * pastIncidentId marks a past incident shown for reference.
 */
class IncidentDetailsViewModel(
    val incidentId: String,
    val pastIncidentId: String?,
    private val apiProvider: ApiProvider,
    private val schedulers: IncidentSources,
    private val sessions: SessionProvider,
    private val features: FeatureFlags,
    private val ruleChecker: RuleChecker
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutableState = MutableStateFlow(IncidentDetailState())
    private val pendingMessages = Channel<Int>(Channel.BUFFERED)
    private val pendingEvents = Channel<IncidentDetailsEvent>(Channel.BUFFERED)

    /** The screen's state; its incident is null until the first load returns. */
    internal val state: StateFlow<IncidentDetailState> = mutableState.asStateFlow()

    /**
     * String resources of the short messages the screen shows (loading, errors), each delivered
     * once; those sent before the screen collects wait for it.
     */
    val messages: Flow<Int> = pendingMessages.receiveAsFlow()

    /**
     * One-off requests to the incident's other page (IncidentDetailsFragment2), each delivered
     * once; those sent before the page collects wait for it.
     */
    val events: Flow<IncidentDetailsEvent> = pendingEvents.receiveAsFlow()

    /** The section the page last reported as selected (its answer to GetSection). */
    var selectedSection: IncidentSection = IncidentSection.NONE
        private set

    init {
        refreshIncident(true)
    }

    internal fun observeState(): Flow<IncidentDetailState> = state

    fun showSnackbar(@StringRes message: Int) {
        pendingMessages.trySend(message)
    }

    fun refresh() = refreshIncident(false)

    /** A stage change (note, status) happened elsewhere: load the incident again. */
    fun refreshStage() = refreshIncident(false)

    fun refreshIncident(showLoading: Boolean) {
        if (showLoading) {
            showSnackbar(R.string.incident_details_loading)
        }
        val id = pastIncidentId ?: incidentId
        track(Observable.defer { apiProvider.api().getIncident(id, PagerDutyConstants.defaultIncludes) }) { error ->
            // A failed load is reported (message and analytics) by the screen's error handler.
            viewModelScope.launch { ErrorTrackingLambda(this@IncidentDetailsViewModel).runSuspend(Failure.ExceptionBase(error)) }
        }
    }

    /** Sends the incident with the new urgency; the answer replaces the shown incident. */
    fun changeUrgency(urgency: Urgency) {
        val incident = mutableState.value.incident ?: return
        val changed = IncidentLegacy.Builder(incident).setUrgency(urgency.toString()).build()
        track(Observable.defer { apiProvider.api().updateIncidentUrgency(incidentId, UpdateUrgencyWrapper(listOf(changed))) }) {
            showSnackbar(R.string.incident_details_update_error)
        }
    }

    /** Sends the incident with the new title; the answer replaces the shown incident. */
    fun updateTitle(title: String) {
        val incident = mutableState.value.incident ?: return
        val changed = IncidentLegacy.Builder(incident).setTitle(title).build()
        val wrapper = IncidentWrapper.Builder().setIncident(changed).build()
        track(Observable.defer { apiProvider.api().updateIncident(incidentId, wrapper) }) {
            showSnackbar(R.string.incident_details_update_error)
        }
    }

    /** Runs the service's custom action (webhook) on the incident; the answer replaces it. */
    fun applyWebhook(webhook: Webhook) {
        val action = CustomActionIncidentWrapper(
            CustomActionIncidentWrapper.Builder().setCustomAction(CustomAction.Builder().setWebhook(webhook).build())
        )
        track(Observable.defer { apiProvider.api().customActionIncident(incidentId, action) }) {
            showSnackbar(R.string.incident_details_update_error)
        }
    }

    /**
     * Runs the automation (webhook) action with the given id, then loads the incident again to
     * show what it changed (the URL action's confirm dialog; label is the name it showed).
     */
    fun renameWebhook(actionId: String, label: String) = selectItem(actionId)

    /** Loads the incident again, with its current automation (webhook) actions. */
    fun reloadWebhook() = refreshIncident(false)

    /** Runs the incident's webhook action from the action strip. */
    fun onWebhookAction(action: Webhook, screen: AnalyticsScreen) = applyWebhook(action)

    /**
     * Runs the automation action on the incident on behalf of the signed-in user (nothing without
     * one), then loads the incident again.
     */
    fun onNamedAction(action: AutomationAction, screen: AnalyticsScreen) {
        val invoker = sessions.getUser()?.id ?: return
        disposables.add(
            Observable.defer {
                apiProvider.api().invokeAutomationAction(action.id, ActionInvocationWrapper(incidentId, ActionInvocationMetadata(invoker)))
            }
                .subscribeOn(schedulers.tertiarySource)
                .observeOn(schedulers.primarySource)
                .subscribe(
                    { refreshIncident(false) },
                    { showSnackbar(R.string.incident_details_update_error) }
                )
        )
    }

    /** Triggers the webhook action with the given id, then loads the incident again. */
    fun selectItem(actionId: String) {
        disposables.add(
            Completable.defer { apiProvider.api().triggerWebhookAction(actionId) }
                .subscribeOn(schedulers.tertiarySource)
                .observeOn(schedulers.primarySource)
                .subscribe(
                    { refreshIncident(false) },
                    { showSnackbar(R.string.incident_details_update_error) }
                )
        )
    }

    // Each request is built on subscription (defer), so a client that can't be built (no account
    // yet) fails that request like any other error instead of the caller.
    private fun track(request: Observable<IncidentWrapper>, onError: (Throwable) -> Unit) {
        disposables.add(
            request.subscribeOn(schedulers.tertiarySource)
                .observeOn(schedulers.primarySource)
                .subscribe(
                    { wrapper -> wrapper.incident?.let { onIncident(it) } },
                    { error -> onError(error) }
                )
        )
    }

    internal fun onIncident(incident: IncidentLegacy) {
        mutableState.value = stateFor(mutableState.value, incident).copy(settings = actionStrip(incident))
    }

    /**
     * The action strip: the incident's actions that the signed-in user may take (as the action
     * sheet offers them) and that the details screen handles, in the sheet's order. Nobody signed
     * in, or a past incident, gets none.
     */
    internal fun actionStrip(incident: IncidentLegacy): ButtonListItem {
        val user = sessions.getUser()
        if (user == null || pastIncidentId != null) return ButtonListItem(emptyList())
        val buttons = IncidentAction2.allActions(incident, user, features, null, ruleChecker).mapNotNull { action ->
            val event = stripEventFor(action) ?: return@mapNotNull null
            val item = IncidentAction2.toItem(action) ?: return@mapNotNull null
            ItemSpec(item.title, item.iconRes ?: 0, event)
        }
        return ButtonListItem(buttons)
    }

    /** The page's answer to IncidentDetailsEvent.GetSection. */
    fun onSectionRequested(section: IncidentSection) {
        selectedSection = section
    }

    /** A contact of the conference-numbers card was shown. */
    fun trackNotificationEvent(item: ContactInfo, screen: AnalyticsScreen) {
        Analytics.track(eventOf(), screen, AnalyticsAction.VIEW, item.role, item.name)
    }

    /** A contact of the conference-numbers card was opened. */
    fun trackEvent(item: ContactInfo, screen: AnalyticsScreen) {
        Analytics.track(eventOf(), screen, AnalyticsAction.CLICK, item.role, item.name)
    }

    private fun eventOf(): AnalyticsEvent =
        if (pastIncidentId != null) AnalyticsEvent.PAST_INCIDENT else AnalyticsEvent.INCIDENT

    /**
     * Answers the signed-in user's responder request on this incident (accept = JOINED, decline =
     * DECLINED), then loads the incident again; nothing without a signed-in user.
     */
    fun updateResponderState(state: ResponderState, message: String?) {
        val userId = sessions.getUser()?.id ?: return
        disposables.add(
            Observable.defer {
                apiProvider.api().updateResponderResponseLegacy(
                    incidentId, ApiHelper.createResponderResponseWrapper(userId, state, message)
                )
            }
                .subscribeOn(schedulers.tertiarySource)
                .observeOn(schedulers.primarySource)
                .subscribe(
                    { refreshIncident(false) },
                    { showSnackbar(R.string.incident_details_update_error) }
                )
        )
    }

    override fun onCleared() {
        disposables.clear()
        pendingMessages.close()
        pendingEvents.close()
        super.onCleared()
    }

    /** Builds the view model of one incident; the details screen's injector creates it. */
    class Arguments(
        private val apiProvider: ApiProvider,
        private val schedulers: IncidentSources,
        private val sessions: SessionProvider,
        private val features: FeatureFlags,
        private val ruleChecker: RuleChecker
    ) {
        fun create(incidentId: String, pastIncidentId: String?): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return IncidentDetailsViewModel(incidentId, pastIncidentId, apiProvider, schedulers, sessions, features, ruleChecker) as T
                }
            }
    }

    companion object {
        /**
         * The strip button (the screen's click event) of an incident action; null for actions the
         * details screen doesn't handle from its strip.
         */
        @JvmStatic
        fun stripEventFor(action: IncidentAction2): AutomationState? = when (action) {
            IncidentAction2.AddNote -> AutomationState.NamedAction
            IncidentAction2.SetPriority, IncidentAction2.ChangePriority -> AutomationState.PostNoteState
            IncidentAction2.SetHighUrgency, IncidentAction2.SetLowUrgency -> AutomationState.UrgencyAction
            IncidentAction2.Escalate -> AutomationState.EscalationAction
            IncidentAction2.ChangeEscalationPolicy -> AutomationState.CompletedState
            IncidentAction2.Subscribe, IncidentAction2.Unsubscribe -> AutomationState.QueuedState
            IncidentAction2.EditSummary -> AutomationState.TimedOutState
            else -> null
        }

        /**
         * The state shown for a loaded incident: the incident itself, its number, the summary
         * header (title, status, service, urgency, priority, escalation level) and the incidents
         * summary card's counts.
         */
        @JvmStatic
        internal fun stateFor(previous: IncidentDetailState, incident: IncidentLegacy): IncidentDetailState =
            previous.copy(
                enabled = !incident.isResolved,
                incident = incident,
                number = incident.incidentNumber?.toIntOrNull(),
                footer = summaryOf(incident),
                // The incidents summary card: the incident's triggered alerts; no past-incidents
                // count is known here, so that row stays hidden.
                meta = IncidentCounts(incident.alertCounts?.triggered ?: 0, null)
            )

        @JvmStatic
        fun summaryOf(incident: IncidentLegacy): IncidentSummary =
            IncidentSummary(
                priority = incident.priority,
                acknowledged = incident.isAcknowledged,
                escalationLevel = incident.escalationLevel ?: 0,
                title = incident.title,
                summary = incident.summary ?: "",
                status = incident.status ?: "",
                serviceName = incident.service?.summary ?: "",
                note = incident.body?.details,
                metadata = null
            )
    }
}
