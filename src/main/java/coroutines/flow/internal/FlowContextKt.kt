/*
 * flowOn wraps an h_2 in a ContextPreservingFlow unless it is already a SafeFlowWrapper or
 * ChannelFlowTransform. invokeInContext runs a suspending block on a value under a
 * ContextContinuation, calling c before the block and a afterwards.
 */
package coroutines.flow.internal

import Si.h_2
import Ui.a
import Ui.b
import Ui.c
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

internal fun <T> h_2<T>.flowOn(context: CoroutineContext): h_2<T> = wrapInContextFlow(context)

internal suspend fun <T, V> invokeInContext(context: CoroutineContext, value: V, currentContext: Any? = b(context), block: suspend (V) -> T): T =
    suspendCoroutineUninterceptedOrReturn { continuation ->
        val prevContext = c(context, currentContext)
        try {
            (block as (V, Continuation<T>) -> Any?).invoke(value, ContextContinuation(continuation, context))
        } finally {
            // Runs even when the block throws, so the value that c returned is always passed to a.
            a(context, prevContext)
        }
    }

private fun <T> h_2<T>.wrapInContextFlow(context: CoroutineContext): h_2<T> = when (this) {
    is SafeFlowWrapper, is ChannelFlowTransform -> this // Collectors of these types are returned unchanged
    else -> ContextPreservingFlow(this, context)
}
