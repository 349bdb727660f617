/*
 * Turns the add-status-update screen's events into view states. attachUiEvents subscribes to the
 * event stream, and each Submit or SummaryEdited starts its own API call, which runs on the
 * tertiary scheduler and reports its outcome on the primary one. Every outcome replaces the whole
 * state with a fresh StatusUpdateViewState, so a banner, a snackbar or the created flag lasts only
 * until the next emission. The state subject and all subscriptions belong to the view model and
 * are dropped in onCleared.
 */
package com.evmelin.android.ui.incidentdetails.statusupdate

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiProvider
import app.links.EventRelay
import app.util.IncidentSources
import com.evmelin.android.R
import com.evmelin.android.events.model.IncidentInfoInvalidated
import com.evmelin.api.v2.StatusMessage
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.wrappers.IncidentWrapper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

/** What the add-status-update screen shows. */
data class StatusUpdateViewState(
    /** The update was posted: the screen closes. */
    val isStatusUpdateCreated: Boolean = false,
    /** A one-off message (the summary edit's outcome). */
    val snackbarMessage: String? = null,
    /** Why the last post failed, shown above the form until the next state without one. */
    val bannerMessage: String? = null,
)

/**
 * The add-status-update screen's model (AddStatusUpdateFragment): posts the typed message as a
 * status update of the incident, and saves an edited summary as the incident's title, posting
 * [IncidentInfoInvalidated] with the server's answer so that the screens showing it reload.
 */
class StatusUpdateViewModel(
    private val apiProvider: ApiProvider,
    private val schedulers: IncidentSources,
    private val eventRelay: EventRelay,
    private val context: Context,
) : ViewModel() {

    /**
     * Holds the event subscription and every request's subscription. Clearing it in onCleared
     * disposes calls still in flight, so their results are never delivered.
     */
    private val disposables = CompositeDisposable()
    /**
     * Starts with an empty state, so a new subscriber to states() gets the current screen at once.
     * A late subscriber sees only the latest outcome, not earlier ones.
     */
    private val stateSubject = BehaviorSubject.createDefault(StatusUpdateViewState())

    /**
     * hide() keeps callers from pushing states into the subject themselves.
     */
    fun states(): Observable<StatusUpdateViewState> = stateSubject.hide()

    /**
     * Each call adds its own subscription alongside any earlier ones, so it is meant to be called
     * once per event stream.
     */
    fun attachUiEvents(events: Observable<AddStatusUpdateUiEvent>) {
        disposables.add(events.subscribe { event ->
            when (event) {
                // A (re)loaded incident starts from a clean form: no banner, nothing posted.
                is AddStatusUpdateUiEvent.Load -> stateSubject.onNext(StatusUpdateViewState())
                is AddStatusUpdateUiEvent.Submit -> submit(event.incidentId, event.message)
                is AddStatusUpdateUiEvent.SummaryEdited -> saveSummary(event.incident, event.summary)
            }
        })
    }

    /**
     * defer creates the API client and the call only on subscription, on the tertiary scheduler. A
     * failure while building the client therefore reaches the error branch instead of being thrown
     * from submit.
     */
    private fun submit(incidentId: String, message: String) {
        disposables.add(
            Observable.defer { apiProvider.api().addIncidentStatusUpdate(incidentId, StatusMessage(message)) }
                .subscribeOn(schedulers.tertiarySource)
                .observeOn(schedulers.primarySource)
                .subscribe(
                    { stateSubject.onNext(StatusUpdateViewState(isStatusUpdateCreated = true)) },
                    { error ->
                        stateSubject.onNext(StatusUpdateViewState(bannerMessage = messageOf(error, R.string.status_update_add_error)))
                    }
                )
        )
    }

    /**
     * Builds a copy of the incident with the new summary as its title and sends that copy wrapped
     * for the update call.
     */
    private fun saveSummary(incident: IncidentLegacy, summary: String) {
        val changed = IncidentLegacy.Builder(incident).setTitle(summary).build()
        val wrapper = IncidentWrapper.Builder().setIncident(changed).build()
        disposables.add(
            Observable.defer { apiProvider.api().updateIncident(incident.id, wrapper) }
                .subscribeOn(schedulers.tertiarySource)
                .observeOn(schedulers.primarySource)
                .subscribe(
                    { answer ->
                        answer.incident?.let { eventRelay.accept(IncidentInfoInvalidated(it)) }
                        // The invalidation event goes out only when the answer carries an
                        // incident. The success snackbar shows either way.
                        stateSubject.onNext(StatusUpdateViewState(snackbarMessage = context.getString(R.string.status_update_summary_saved)))
                    },
                    { error ->
                        stateSubject.onNext(StatusUpdateViewState(snackbarMessage = messageOf(error, R.string.incident_details_update_error)))
                    }
                )
        )
    }

    /**
     * Prefers the error's own localized message. Only when that is null does the given string
     * resource show.
     */
    private fun messageOf(error: Throwable, fallback: Int): String =
        error.localizedMessage ?: context.getString(fallback)

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    class StatusUpdateViewModelFactory(
        private val apiProvider: ApiProvider,
        private val schedulers: IncidentSources,
        private val eventRelay: EventRelay,
        private val context: Context,
    ) : ViewModelProvider.Factory {
        /**
         * Returns a StatusUpdateViewModel whatever class is requested, which is why the cast is
         * unchecked. The model gets the application context, so keeping the model alive past an
         * activity does not keep that activity alive.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return StatusUpdateViewModel(apiProvider, schedulers, eventRelay, context.applicationContext) as T
        }
    }
}
