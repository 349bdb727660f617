/*
 * Checks the state and event streams of BaseViewModel through a small Counter subclass with an Int
 * state and String events. Each model runs in a SupervisorJob scope on Dispatchers.Unconfined, so
 * launched work starts at once on the calling thread and its result can be read right after the
 * call.
 */
package app.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseViewModelTest {

    private class Counter(scope: CoroutineScope) : BaseViewModel<Int, String>(scope, initialState = 0) {
        /**
         * update replaces the state with the old value plus n, so successive adds accumulate: 0 +
         * 2 + 3 = 5.
         */
        fun add(n: Int) = mutableState.update { it + n }
        fun say(text: String) = emit(text)
        fun launchAdd(n: Int) = scope.launch { add(n) }
    }

    @Test
    fun stateStartsAtInitialAndKeepsTheLatestValue() {
        val model = Counter(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined))
        assertEquals(0, model.state.value)
        model.add(2)
        model.add(3)
        assertEquals(5, model.state.value)
    }

    @Test
    fun workRunsInTheGivenScope() {
        val model = Counter(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined))
        // Unconfined runs the launched coroutine on this thread up to its first suspension, so the
        // state is already 4 when launchAdd returns.
        model.launchAdd(4)
        assertEquals(4, model.state.value)
    }

    @Test
    fun eventsSentBeforeCollectionArriveOnceInOrder() = runBlocking {
        val model = Counter(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined))
        model.say("a")
        model.say("b")
        // take(2) stops collecting after two events, which lets toList return.
        assertEquals(listOf("a", "b"), model.events.take(2).toList())
        model.say("c")
        // "a" and "b" were consumed: the next collector sees only what came after.
        assertEquals(listOf("c"), model.events.take(1).toList())
    }
}
