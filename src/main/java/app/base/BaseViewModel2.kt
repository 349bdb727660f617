package app.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A view model without a screen state: it runs work in scope (the given one, as tests pass,
 * otherwise viewModelScope; launchScope is the same scope) and sends one-off events that the screen
 * handles once each (events). Also named base.BaseViewModel2, ui.viewmodel.BaseViewModel2 and
 * viewmodel.BaseViewModel2 by its callers.
 */
abstract class BaseViewModel2(sessionScope: CoroutineScope? = null) : ViewModel() {

    protected val scope: CoroutineScope = sessionScope ?: viewModelScope

    protected val launchScope: CoroutineScope get() = scope

    private val eventChannel = Channel<Any>(Channel.BUFFERED)

    /** Each event reaches one collector once; events sent while nobody collects wait in order. */
    val events: Flow<Any> = eventChannel.receiveAsFlow()

    protected fun emit(event: Any) {
        eventChannel.trySend(event)
    }

    /** emit under the name some view models use. */
    protected fun dispatch(event: Any) = emit(event)
}
