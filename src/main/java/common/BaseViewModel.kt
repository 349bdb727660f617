package common

import androidx.lifecycle.viewModelScope as androidxViewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import ui.messages.UniqueKey

/**
 * viewmodel.BaseViewModel under the names the workflow list's view model uses: the screen state S
 * (stateFlow to change it, screenFlow to read it), one-time events E (sendEvents; they stay pending
 * until the screen consumes them), and work in viewModelScope, which is the given scope when one
 * is passed (tests pass theirs). U is the type of the content the state shows.
 */
abstract class BaseViewModel<U, S, E : UniqueKey>(
    scope: CoroutineScope?,
    initialState: S,
) : viewmodel.BaseViewModel<S, E>(initialState) {

    protected val viewModelScope: CoroutineScope = scope ?: androidxViewModelScope

    protected val stateFlow: MutableStateFlow<S> get() = state

    val screenFlow: StateFlow<S> get() = state

    protected fun sendEvents(event: E) = emit(event)
}
