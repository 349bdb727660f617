/*
 * Runs a paged on-call list by mapping events to requests and folding repository states into
 * screen states. Screen input and the internal events subject are paired with the current
 * PagingState, and dispatch turns each pair into an OnCallRequest pushed into the requests
 * subject. The repository turns that request stream into OnCallState values, which reduce folds on
 * the secondary source into PagingState snapshots published through stateRelay. bind must run
 * before onCreate emits Completed, because a PublishSubject replays nothing to later subscribers.
 */
package app.paging3

import io.reactivex.Observable
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import app.binding.OnCallRepository
import app.binding.OnCallRequest
import app.binding.OnCallState
import app.events.ConnectivityReporter
import app.events.StartupLogger
import app.incident.ui2.BaseViewModel
import app.incident.ui2.ItemsState
import app.injection2.ShiftDiffCallback
import app.lifecycle.flow.onSuccess
import app.lifecycle.flow.zipWithLatest
import app.model8.OnCallInfo
import app.velvadex.FeatureFlags
import app.util.IncidentSources
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PagingViewModel(
    coroutineScope: CoroutineScope?,
    private val repository: OnCallRepository,
    private val requests: PublishSubject<OnCallRequest>,
    private val sources: IncidentSources,
    private val featureFlags: FeatureFlags,
    private val connectivityReporter: ConnectivityReporter,
    private val startupLogger: StartupLogger
) : BaseViewModel(), DefaultLifecycleObserver {
    /**
     * Seed for the scan and the first state shown, so the screen starts out loading.
     */
    private val initialState = PagingState(loading = true)
    private val scope: CoroutineScope
    private val events: Subject<ScreenEvent>

    init {
        // The factory passes null, so viewModelScope is used unless a caller supplies a scope.
        scope = coroutineScope ?: viewModelScope
        events = PublishSubject.create<ScreenEvent>()
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<BaseViewModel>.onCreate(owner)
        startLoad()
    }

    private fun startLoad() {
        scope.launch {
            // Checks connectivity in the scope, and nothing is logged or emitted when it reports
            // false.
            connectivityReporter(Unit).onSuccess { hasConnectivity ->
                if (hasConnectivity) {
                    startupLogger.execute(Unit)
                    // Completed is turned into the initial request only if bind has already
                    // subscribed to events.
                    events.onNext(ScreenEvent.Completed)
                }
            }
        }
    }

    private fun sendRequest(request: OnCallRequest) {
        requests.onNext(request)
    }

    private fun bindState() {
        // scan emits its seed before any operation, and skip(1) drops that copy. startWith then
        // re-emits initialState after the hop, so subscribers get it at once on the primary
        // source, followed by one reduced state per OnCallState.
        disposables.add(
            repository.processRequests(requests)
                .observeOn(sources.secondarySource)
                .scan(initialState) { state, op -> this.reduce(state, op) }
                .skip(1L)
                .observeOn(sources.primarySource)
                .startWith(initialState)
                .subscribe { stateRelay.onNext(it) }
        )
    }

    fun bind(input: Observable<ScreenEvent>) {
        bindState()
        val merged = input.mergeWith(events)
        // Each merged event is paired with a state from stateRelay and handed to dispatch, whose
        // requests feed the subject the repository reads.
        disposables.add(
            zipWithLatest(merged as Observable<Any>, stateRelay)
                .subscribe { pair ->
                    val state = pair.second as PagingState
                    val event = pair.first as ScreenEvent
                    dispatch(event, state, ::sendRequest)
                }
        )
    }

    fun states(): Observable<PagingState> {
        return stateRelay as Observable<PagingState>
    }

    fun dispatch(
        event: ScreenEvent,
        state: PagingState,
        emitter: (OnCallRequest) -> Unit
    ) {
        // A finished state yields no request. Otherwise Attached and Detached map to
        // RefreshRequest(true/false) and Completed maps to InitialRequest. Failed maps to a
        // PageRequest at state.offset, but only while hasMore is true.
        var request: OnCallRequest? = null
        if (!state.finished) {
            if (event is ScreenEvent.Attached) request = OnCallRequest.RefreshRequest(true)
            else if (event is ScreenEvent.Detached) request =
                OnCallRequest.RefreshRequest(false)
            else if (event is ScreenEvent.Failed) {
                if (state.hasMore) request = OnCallRequest.PageRequest(state.offset)
            } else if (event is ScreenEvent.Completed) request =
                OnCallRequest.InitialRequest
        }
        // An event with no mapping, such as Failed with hasMore false, stops here.
        if (request == null) return
        emitter(request)
    }

    /**
     * Single reducer processing repository states.
     *
     * The actions are:
     * - Loading: set the loading flag and clear the finished, progress and error flags;
     * - Idle: clear the loading flag and set the finished flag;
     * - Error: show the error if it was already shown or a load was in progress,
     *   otherwise show the progress;
     * - Loaded: when appending data the new pending items are added to the end of
     *   the existing bottom list; otherwise both lists are replaced;
     * - Empty: show the empty header.
     *
     * @param state Current list downloading state.
     * @param op Repository state specifying the nature of the reduction.
     *
     * @return Resulting state reflecting the operation transition.
     */
    private fun reduce(state: PagingState, op: OnCallState): PagingState {
        // copy is shallow, so top and bottom get fresh ItemsState wrappers over the same lists,
        // and header is cleared so that only EmptyState sets it.
        val result = state.copy()
        result.top = ItemsState(state.top.items)
        result.bottom = ItemsState(state.bottom.items)
        result.header = null

        when (op) {
            is OnCallState.LoadingState -> {
                result.loading = true
                result.finished = false
                result.showProgress = false
                result.showError = false
            }

            is OnCallState.IdleState -> {
                result.loading = false
                result.finished = true
            }

            is OnCallState.LoadedState -> {
                val top: ItemsState
                val bottom: ItemsState

                if (op.appended) {
                    top = state.top

                    // Given bottom [a, b] and oncalls [c], items is [a, b, c], and the diff runs
                    // from the two-item list to the three-item list. top keeps the previous
                    // ItemsState.
                    val items = state.bottom.items + op.oncalls
                    val diff = DiffUtil.calculateDiff(ShiftDiffCallback(state.bottom.items as List<OnCallInfo>, items as List<OnCallInfo>))
                    bottom = ItemsState(items, diff)
                } else {
                    var diff = DiffUtil.calculateDiff(ShiftDiffCallback(state.top.items as List<OnCallInfo>, op.items))
                    top = ItemsState(op.items, diff)

                    diff = DiffUtil.calculateDiff(ShiftDiffCallback(state.bottom.items as List<OnCallInfo>, op.oncalls))
                    bottom = ItemsState(op.oncalls, diff)
                }

                result.loading = false
                result.finished = false
                result.showProgress = false
                result.showError = false
                result.hasMore = op.hasMore
                // A later Failed event sends this count back as the PageRequest offset.
                result.offset = op.count
                result.top = top
                result.bottom = bottom
            }

            is OnCallState.ErrorState -> {
                result.loading = false
                result.finished = false
                // If the previous state was loading, showError becomes true and showProgress
                // false. If it was neither loading nor showing an error, showProgress becomes
                // true.
                result.showError = state.showError || state.loading
                result.showProgress = !result.showError
            }

            OnCallState.EmptyState -> {
                result.header = HeaderState(featureFlags.emptyHeader())
            }
        }

        return result
    }


    class PagingViewModelFactory(
        private val repository: OnCallRepository,
        private val sources: IncidentSources,
        private val featureFlags: FeatureFlags,
        private val connectivityReporter: ConnectivityReporter,
        private val startupLogger: StartupLogger
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Each instance gets its own requests subject, and the result is cast to T whatever
         * modelClass asks for.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val requests = PublishSubject.create<OnCallRequest>()
            return PagingViewModel(
                null,
                repository,
                requests,
                sources,
                featureFlags,
                connectivityReporter,
                startupLogger
            ) as T
        }
    }
}
