package app.lifecycle.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import viewmodel.BaseViewModel
import viewmodel.FlowHolder
import viewmodel.FlowSource
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import ui.messages.UniqueKey

/**
 * Collects the messages flow of [holder] within [owner]'s lifecycle,
 * forwarding each emitted value to [onState].
 *
 * Collection restarts each time the lifecycle reaches [minActiveState]
 * (default [Lifecycle.State.STARTED]).
 *
 * @param onState callback invoked with each emitted value
 */
fun collectState(
    owner: LifecycleOwner,
    holder: FlowHolder,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    onState: (Any?) -> Unit,
) {
    // Each call starts its own collector, so calling this twice for one owner delivers every value
    // twice.
    collectInLifecycle(owner, holder.messages(), minActiveState, onState)
}

/**
 * Collects the message list of [holder] and delivers its first [UniqueKey] to
 * [onFirst], optionally consuming it by UUID.
 *
 * If the emitted list is empty, [onFirst] is not called for that emission.
 * When a first key is found and [consumeOnDeliver] is `true`, [FlowHolder.consume]
 * is called with the key's UUID before [onFirst] is invoked.
 *
 * @param consumeOnDeliver if `true`, consume the message before delivery
 * @param onFirst callback invoked with the first unique message
 */
fun collectFirstItem(
    owner: LifecycleOwner,
    holder: FlowHolder,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    consumeOnDeliver: Boolean = true,
    onFirst: (UniqueKey) -> Unit,
) {
    collectState(owner, holder, minActiveState) { value ->
        val list = value as List<*>
        // Every emitted value must be a List, or the cast throws ClassCastException inside the
        // collecting coroutine.
        val first = list.firstOrNull() as UniqueKey?
        first?.let {
            // The key is consumed before delivery, so it already counts as consumed if onFirst
            // throws. With consumeOnDeliver false, the same key may be delivered again on later
            // emissions and after each restart.
            if (consumeOnDeliver) holder.consume(it.uuid)
            onFirst(it)
        }
    }
}

/**
 * Launches a lifecycle-aware coroutine that collects [flow], dispatching each value
 * to [action]; collection runs again each time the lifecycle reaches [lifecycleState].
 */
fun collectInLifecycle(
    owner: LifecycleOwner,
    flow: Flow<Any?>,
    lifecycleState: Lifecycle.State = Lifecycle.State.STARTED,
    action: (Any?) -> Unit,
) {
    owner.lifecycleScope.launch {
        // Collection is cancelled when the lifecycle drops below lifecycleState and restarted on
        // return. This suspends until the owner is destroyed.
        owner.repeatOnLifecycle(lifecycleState) {
            flow.distinctUntilChanged().collect { value ->
                action(value)
            }
        }
    }
}

/**
 * Flow-source overload for collecting a single flow within a lifecycle scope.
 */
fun collectFlow(
    owner: LifecycleOwner,
    holder: FlowSource,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    onData: (Any?) -> Unit,
) = collectInLifecycle(owner, holder.flow(), minActiveState, onData)

/**
 * Convenience helper that collects the primary flow and delivers the first one-time message.
 */
fun collectAndDeliver(
    owner: LifecycleOwner,
    holder: BaseViewModel<*, *>,
    onData: (Any?) -> Unit,
    onFirst: (UniqueKey) -> Unit,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
) {
    // These are two independent collectors, so there is no ordering guarantee between onData and
    // onFirst.
    collectFlow(owner, holder, minActiveState, onData)
    collectFirstItem(
        owner = owner,
        holder = holder,
        minActiveState = minActiveState,
        onFirst = onFirst,
    )
}
