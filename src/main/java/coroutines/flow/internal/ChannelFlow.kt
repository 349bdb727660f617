/*
 * Collects a flow by handing the emissions to a producer coroutine. collect calls f with a block
 * that passes the result of produceImpl to collector.r. produceImpl starts the producer through d,
 * using this flow's context, produceCapacity and onBufferOverflow, and the producer runs the
 * subclass's collectTo. fuse merges new settings into this flow's settings and gives back either
 * this instance or a copy built by the subclass through create.
 */
package coroutines.flow.internal

import Pi.J_2
import Pi.L_2
import Pi.a
import Pi.f
import Ri.a_2
import Ri.d
import Ri.q_2
import Ri.s_2
import Si.g_2
import Si.h_2
import Si.r
import app.strings.caQMZ7
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class ChannelFlow<T>(
    @JvmField val context: CoroutineContext,
    @JvmField val capacity: Int,
    @JvmField val onBufferOverflow: a_2
) : FlowCase<T> {
    override suspend fun collect(collector: h_2<T>) {
        f {
            collector.r(produceImpl(this))
        }
    }

    protected abstract suspend fun collectTo(scope: q_2<T>)

    protected abstract fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: a_2): ChannelFlow<T>

    protected open val additionalToStringProps: String? get() = null

    open fun unwrappedFlow(): g_2<T>? = null

    override fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: a_2): g_2<T> {
        // With CoroutineContext.plus the right operand wins when keys clash, so elements already
        // in this.context override the ones passed in.
        val newContext = context + this.context
        var newCapacity: Int = capacity
        var newOverflow: a_2 = onBufferOverflow
        // Capacities are combined, and this flow's overflow is kept, only when the passed overflow
        // is a_2.x; any other overflow makes the passed capacity and overflow replace this flow's.
        if (onBufferOverflow == a_2.x) {
            // -3 and -2 are marker capacities that are not summed; other sums saturate at Int.MAX_VALUE
            if (this.capacity != -3) {
                if (capacity != -3) {
                    if (this.capacity != -2) {
                        if (capacity != -2) {
                            // Plain capacities add up: for example, 64 and 16 give 80.
                            newCapacity = this.capacity + capacity
                            // A sum past Int.MAX_VALUE wraps to a negative number and is clamped
                            // back to Int.MAX_VALUE.
                            if (newCapacity < 0) newCapacity = Int.MAX_VALUE
                        } else {
                            // A passed -2 keeps this capacity; if this capacity is -2, the passed
                            // capacity is used as it stands.
                            newCapacity = this.capacity
                        }
                    }
                } else {
                    // A passed -3 keeps this capacity; if this capacity is -3, the passed value is
                    // used unchanged.
                    newCapacity = this.capacity
                }
            }
            newOverflow = this.onBufferOverflow
        }
        // When nothing changes, the same instance is returned instead of a copy.
        if ((newContext == this.context) && newCapacity == this.capacity && newOverflow == this.onBufferOverflow) return this
        return create(newContext, newCapacity, newOverflow)
    }

    val collectToFun: suspend (q_2<T>) -> Unit
        get() = { collectTo(it) }

    val produceCapacity: Int
        get() = if (capacity == -3) -2 else capacity

    open fun produceImpl(scope: J_2): s_2<T> {
        return scope.d(context, produceCapacity, onBufferOverflow, L_2.z, block = collectToFun)
    }

    override fun toString(): String {
        val elements = ArrayList<String>(4)
        // Only non-default settings are listed: a context other than EmptyCoroutineContext, a
        // capacity other than -3 and an overflow other than a_2.x.
        additionalToStringProps?.let { elements.add(it) }
        if (context !== EmptyCoroutineContext) elements.add(caQMZ7.fwH5g0("j5cV") + context)
        if (capacity != -3) elements.add(caQMZ7.fwH5g0("j5cg") + capacity)
        if (onBufferOverflow !== a_2.x) elements.add(caQMZ7.fwH5g0("j5c5") + onBufferOverflow)
        // The result is a(this) followed by the listed parts inside brackets.
        return "${a(this)}[${elements.joinToString(caQMZ7.fwH5g0("j5c0"))}]"
    }
}
