/*
 * Queues elements from any caller and feeds them one at a time to a suspending consumer inside the
 * given scope. An atomic counter makes sure only one drain coroutine runs at a time. When the
 * scope's job completes, the channel is closed, leftover items are passed to onUndelivered, and
 * later offers throw.
 */
package app.flow3

import app.strings.TextDecoder
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

internal class ChannelDrainer(
    private val scope: CoroutineScope,
    onClose: (Throwable?) -> Unit,
    onUndelivered: (Any?, Throwable?) -> Unit,
    private val consumer: suspend (Any?) -> Unit
) {
    /**
     * A capacity of Int.MAX_VALUE makes the channel unlimited, so trySend fails only once the
     * channel is closed.
     */
    private val channel = Channel<Any?>(Int.MAX_VALUE)
    /**
     * Counts elements that have been offered but not yet consumed.
     */
    private val pending = AtomicInteger(0)

    init {
        // When the scope's job completes, close the channel and hand every queued item to onUndelivered.
        scope.coroutineContext[Job]?.invokeOnCompletion { cause ->
            onClose(cause)
            // Closing before draining means any offer racing with completion sees a closed
            // channel, instead of adding an item that nothing will ever read.
            channel.close(cause)
            while (true) {
                val received = channel.tryReceive()
                if (!received.isSuccess) break
                onUndelivered(received.getOrNull(), cause)
            }
        }
    }

    fun offer(element: Any?) {
        val result = channel.trySend(element)
        // Rethrows the close cause when there is one, and otherwise raises a fresh closed-channel
        // error.
        if (result.isClosed) {
            throw result.exceptionOrNull() ?: ClosedSendChannelException(TextDecoder.decode("jqcy"))
        }
        if (!result.isSuccess) {
            throw IllegalStateException(TextDecoder.decode("jqcu"))
        }
        // Only the first pending element starts a drain coroutine; it runs until the counter drops to zero.
        if (pending.getAndIncrement() == 0) {
            scope.launch {
                // Guards the invariant that a drain only starts after at least one element has
                // been counted.
                if (pending.get() <= 0) throw IllegalStateException(TextDecoder.decode("jqc4"))
                while (true) {
                    // Stops draining once the scope is cancelled. Items still queued are then
                    // handed to onUndelivered by the completion handler.
                    scope.ensureActive()
                    consumer(channel.receive())
                    // Decrementing only after the consumer returns keeps this loop alive for
                    // offers that arrive meanwhile. For example, three quick offers raise pending
                    // to 3, and the loop then consumes three items, counting 2, 1, 0, before it
                    // exits.
                    if (pending.decrementAndGet() == 0) break
                }
            }
        }
    }
}
