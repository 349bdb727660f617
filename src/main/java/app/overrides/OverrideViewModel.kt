package app.overrides

import io.reactivex.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.incident.ui2.BaseViewModel
import app.util.LogRouter
import com.evmelin.api.v2.resources.ScheduleOverride
import io.reactivex.subjects.PublishSubject
import scheduling.overrides.ScheduleOverrideUseCase

/**
 * ViewModel that accepts override form details, transforms that into an override request to the
 * remote data store, and publishes a UI state that is cognizant of the status and progress of the
 * override request.
 */
class OverrideViewModel(
    private val repository: ScheduleOverrideUseCase,
    private val requests: PublishSubject<OverrideRequest>
) : BaseViewModel() {

    private fun subscribeState() {
        disposables.add(
            repository.applyOverride(requests)
                .subscribe({ toUiState(it) }, { toUiState(OverrideState.Failed(it)) })
        )
    }

    // Starts observing the override state, then turns each submitted form into an override request.
    fun bind(form: Observable<OverrideForm>) {
        // State is subscribed before forms, so requests are observed before any form can publish
        // one. Calling bind again adds duplicate subscriptions.
        subscribeState()
        // Errors on the form stream are logged through LogRouter and are not published as UI
        // state.
        disposables.add(
            form.subscribe(
                { createOverride(it) },
                LogRouter::logApiError
            )
        )
    }

    /** Publishes the UI state of override requests. */
    fun getOutputs(): Observable<OverrideUiState> = stateRelay as Observable<OverrideUiState>

    /**
     * Builds an override from [form] and publishes it as an [OverrideRequest] to [requests] for
     * processing.
     */
    private fun createOverride(form: OverrideForm) = {
        val override = ScheduleOverride.Builder()
            .setUser(form.user)
            .setStart(form.start)
            .setEnd(form.end)
            .build()
        requests.onNext(OverrideRequest(form.scheduleName, override))
    }()

    /** Basic translation from [OverrideState] to [OverrideUiState]. */
    private fun toUiState(state: OverrideState) = when (state) {
        is OverrideState.Loading -> stateRelay.onNext(
            OverrideUiState(loading = true, done = false)
        )
        is OverrideState.Done -> stateRelay.onNext(
            OverrideUiState(loading = false, done = true)
        )
        is OverrideState.Failed -> stateRelay.onNext(
            OverrideUiState(loading = false, done = false,
                forbidden = state.statusCode == 403, error = state.error)
        )
    }.let {}

    /**
     * All view models from one factory share one requests stream, so each one's applyOverride sees
     * every model's requests.
     */
    class OverrideViewModelFactory(
        private val repository: ScheduleOverrideUseCase
    ) : ViewModelProvider.NewInstanceFactory() {
        /** Shared by every view model this factory creates. */
        private val requests: PublishSubject<OverrideRequest> = PublishSubject.create()

        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is ignored and this always returns an OverrideViewModel, so use the
            // factory only for that class.
            return OverrideViewModel(repository, requests) as T
        }
    }
}
