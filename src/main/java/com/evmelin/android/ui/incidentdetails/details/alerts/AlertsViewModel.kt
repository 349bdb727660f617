/*
 * Drives the alerts list from click intents plus its own follow-up page requests. bindIntents
 * merges both streams and fetches each page from the repository, with Loading emitted first. On
 * the main thread it folds every action through reduceState into an AlertFilterState, which it
 * publishes to stateRelay. Loaded pages accumulate in the shared alerts list, and a page that
 * reports more queues the next PageRequest, so pages keep loading until hasMore is false.
 */
package com.evmelin.android.ui.incidentdetails.details.alerts

import io.reactivex.Observable
import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelin.api.v2.resources.incidents.Alert
import com.evmelin.api.v2.wrappers.AlertsWrapper
import io.reactivex.subjects.PublishSubject
import app.R
import app.alerts.AlertFilterState
import app.incident.ui2.BaseViewModel
import app.incident.ui2.ClickEvent
import repository.SessionRepository
import app.util.SchedulerProvider

class AlertsViewModel(
        private val repository: SessionRepository,
        private val resources: Resources,
        private val schedulers: SchedulerProvider
) : BaseViewModel() {
    /**
     * Set from each request in loadAlerts before its fetch runs, and read by appendPage to build
     * the follow-up request.
     */
    private lateinit var incidentId: String
    private val state = AlertFilterState()
    /**
     * Grows across pages, and every emitted state's items points to this same mutable list.
     */
    private var alerts: MutableList<Alert> = mutableListOf()
    private val requests: PublishSubject<AlertsRequest> = PublishSubject.create()

    class AlertsViewModelFactory(
        private val repository: SessionRepository,
        private val resources: Resources,
        private val schedulers: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        // The type parameter named AlertsViewModel shadows the class, hence the fully qualified
        // constructor; modelClass is not consulted.
        override fun <AlertsViewModel : ViewModel> create(modelClass: Class<AlertsViewModel>): AlertsViewModel {
            @Suppress("UNCHECKED_CAST")
            return com.evmelin.android.ui.incidentdetails.details.alerts.AlertsViewModel(
                    repository, resources, schedulers
            ) as AlertsViewModel
        }

    }

    private fun reduceState(state: AlertFilterState, action: AlertsAction): AlertFilterState {
        return when(action) {
            is AlertsAction.Loading -> {
                state.copy(title = null, items = alerts, expanded = true)
            }
            is AlertsAction.Loaded -> {
                appendPage(action.wrapper)

                state.copy(title = null, items = alerts, expanded = action.wrapper.hasMore())
            }
            is AlertsAction.Failure -> {
                state.copy(title = resources.getString(R.string.alerts_load_error), expanded = false)
            }
        }
    }

    private fun appendPage(wrapper: AlertsWrapper) {
        // Offset 0 marks a first page, so a fresh load replaces the earlier alerts instead of
        // appending to them.
        if (wrapper.offset == 0) {
            alerts.clear()
        }

        alerts.addAll(wrapper.alerts)

        // Request the next page right away while the server reports more alerts
        if (wrapper.hasMore()) {
            // The next offset is the current offset plus the page size: offset 0 with limit 25
            // asks for offset 25.
            requests.onNext(AlertsRequest.PageRequest(incidentId, wrapper.offset + wrapper.limit.toInt()))
        }
    }

    private fun loadAlerts(request: AlertsRequest): Observable<AlertsAction> {
        return when(request) {
            is AlertsRequest.PageRequest -> {
                incidentId = request.x

                // Loading is emitted ahead of the fetch's own actions.
                repository.fetchAlerts(request.x, request.y)
                        .startWith(AlertsAction.Loading)
            }
        }
    }

    fun bindIntents(intents: Observable<ClickEvent>) {
        disposables.add(
            intents
                .mergeWith(requests)
                .flatMap {
                    // Every event reaching here must be an AlertsRequest, or this cast throws.
                    loadAlerts(it as AlertsRequest)
                }
                .observeOn(schedulers.mainThread())
                .scan(state, { state, action -> reduceState(state, action as AlertsAction) })
                .subscribe { stateRelay.onNext(it)}
        )
    }

    fun observeState(): Observable<AlertFilterState> {
        return stateRelay.hide().cast(AlertFilterState::class.java)
    }
}
