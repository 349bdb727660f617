package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A screen's view model: one state S that the screen renders (state, always holding the latest)
 * and one-off events E that it handles once each (events, e.g. navigation or a message).
 * Work runs in sessionScope when one is given (tests pass their own), otherwise in viewModelScope.
 */
abstract class BaseViewModel<S, E>(
    sessionScope: CoroutineScope? = null,
    initialState: S
) : ViewModel() {

    protected val mutableState: MutableStateFlow<S> = MutableStateFlow(initialState)

    /** The same flow as mutableState, under the name some view models use. */
    protected val mutableStateFlow: MutableStateFlow<S> get() = mutableState

    val state: StateFlow<S> = mutableState.asStateFlow()

    protected val scope: CoroutineScope = sessionScope ?: viewModelScope

    private val eventChannel = Channel<E>(Channel.BUFFERED)

    /** Each event reaches one collector once; events sent while nobody collects wait in order. */
    val events: Flow<E> = eventChannel.receiveAsFlow()

    protected fun emit(event: E) {
        eventChannel.trySend(event)
    }

    /** The same as emit, under the name some view models use. */
    protected fun sendEffects(event: E) = emit(event)
}
