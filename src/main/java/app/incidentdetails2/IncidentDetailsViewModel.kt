package app.incidentdetails2

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiProvider
import app.incidentdetails.IncidentSummary
import app.util.IncidentSources
import com.evmelin.android.PagerDutyConstants
import com.evmelin.android.R
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.evmelin.api.v2.wrappers.UpdateUrgencyWrapper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Holds one incident for the details screen: loads it through the API, keeps the screen state
 * built from it, and sends the screen's changes (urgency, title) back to the API. A non-null
 * pastIncidentId marks a past incident shown for reference.
 */
class IncidentDetailsViewModel(
    val incidentId: String,
    val pastIncidentId: String?,
    private val apiProvider: ApiProvider,
    private val schedulers: IncidentSources
) : ViewModel() {

    private val disposables = CompositeDisposable()
    private val mutableState = MutableStateFlow(IncidentDetailState())
    private val pendingMessages = Channel<Int>(Channel.BUFFERED)

    /** The screen's state; its incident is null until the first load returns. */
    internal val state: StateFlow<IncidentDetailState> = mutableState.asStateFlow()

    /**
     * String resources of the short messages the screen shows (loading, errors), each delivered
     * once; those sent before the screen collects wait for it.
     */
    val messages: Flow<Int> = pendingMessages.receiveAsFlow()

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
        track(apiProvider.api().getIncident(id, PagerDutyConstants.defaultIncludes), R.string.incident_details_error_message)
    }

    /** Sends the incident with the new urgency; the answer replaces the shown incident. */
    fun changeUrgency(urgency: Urgency) {
        val incident = mutableState.value.incident ?: return
        val changed = IncidentLegacy.Builder(incident).setUrgency(urgency.toString()).build()
        track(
            apiProvider.api().updateIncidentUrgency(incidentId, UpdateUrgencyWrapper(listOf(changed))),
            R.string.incident_details_update_error
        )
    }

    /** Sends the incident with the new title; the answer replaces the shown incident. */
    fun updateTitle(title: String) {
        val incident = mutableState.value.incident ?: return
        val changed = IncidentLegacy.Builder(incident).setTitle(title).build()
        val wrapper = IncidentWrapper.Builder().setIncident(changed).build()
        track(apiProvider.api().updateIncident(incidentId, wrapper), R.string.incident_details_update_error)
    }

    private fun track(request: Observable<IncidentWrapper>, @StringRes errorMessage: Int) {
        disposables.add(
            request.subscribeOn(schedulers.tertiarySource)
                .observeOn(schedulers.primarySource)
                .subscribe(
                    { wrapper -> wrapper.incident?.let { onIncident(it) } },
                    { showSnackbar(errorMessage) }
                )
        )
    }

    internal fun onIncident(incident: IncidentLegacy) {
        mutableState.value = stateFor(mutableState.value, incident)
    }

    override fun onCleared() {
        disposables.clear()
        pendingMessages.close()
        super.onCleared()
    }

    /** Builds the view model of one incident; the details screen's injector creates it. */
    class Arguments(
        private val apiProvider: ApiProvider,
        private val schedulers: IncidentSources
    ) {
        fun create(incidentId: String, pastIncidentId: String?): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return IncidentDetailsViewModel(incidentId, pastIncidentId, apiProvider, schedulers) as T
                }
            }
    }

    companion object {
        /**
         * The state shown for a loaded incident: the incident itself, its number and the summary
         * header (title, status, service, urgency, priority, escalation level).
         */
        @JvmStatic
        internal fun stateFor(previous: IncidentDetailState, incident: IncidentLegacy): IncidentDetailState =
            previous.copy(
                enabled = !incident.isResolved,
                incident = incident,
                number = incident.incidentNumber?.toIntOrNull(),
                footer = summaryOf(incident)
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
