/*
 * Tracks which collectors hold slots in a shared flow, guarding all slot state by synchronizing on
 * the flow itself. allocateSlot grows the array when needed and scans round-robin from
 * nextSlotIndex until a slot's allocateLocked accepts this flow, then counts one more collector.
 * freeSlot undoes that and resumes the continuations that freeLocked returns. The counter behind
 * subscriptionCount is made on first read and is then adjusted outside the lock on every allocate
 * and free.
 */
package coroutines.flow.internal

import Si.L_2
import kotlin.coroutines.resume

internal abstract class AbstractSharedFlow<S : AbstractSharedFlowSlot<*>> {
    private var slots: Array<S?>? = null

    private var nextSlotIndex = 0

    private var collectorCount = 0

    private var subscriptionCounter: SubscriptionCounter? = null

    protected fun getSlotArray(): Array<S?>? = slots

    val subscriptionCount: L_2<Int>
        get() {
            var a: SubscriptionCounter
            // Made under the lock, so only one counter is ever stored; it starts from the current
            // collectorCount.
            synchronized(this) { a = subscriptionCounter ?: SubscriptionCounter(collectorCount).also { subscriptionCounter = it }}
            return a
        }

    protected val activeCount: Int
        get() {
            return collectorCount
        }

    protected abstract fun createSlot(): S

    protected abstract fun createSlotArray(size: Int): Array<S?>

    protected fun allocateSlot(): S {
        var slot: S
        val subscriptionCounter: SubscriptionCounter?
        synchronized(this) {
            var curSlots = slots
            if (curSlots == null) {
                curSlots = createSlotArray(2)
                slots = curSlots
            } else if (collectorCount >= curSlots.size) {
                // Doubles once every slot is held: a third collector with 2 slots grows the array
                // to 4, and copyOf pads the new positions with null.
                curSlots = curSlots.copyOf(curSlots.size * 2)
                slots = curSlots
            }
            // Walk the slots from the last position until one can be taken; the index after it is remembered
            var i: Int = nextSlotIndex
            do {
                // Empty positions get a new slot from createSlot, so slots are made lazily and
                // kept for reuse.
                slot = curSlots[i] ?: createSlot().also { curSlots[i] = it }
                i++
                if (i >= curSlots.size) i = 0
            } while (!(slot as AbstractSharedFlowSlot<Any>).allocateLocked(this))
            // The next search starts just past the taken slot, wrapping to 0.
            nextSlotIndex = i
            collectorCount++
            subscriptionCounter = this.subscriptionCounter
        }
        subscriptionCounter?.addCount(1)
        return slot
    }

    protected fun freeSlot(slot: S) {
        val subscriptionCounter: SubscriptionCounter?
        val toResume = synchronized(this) {
            collectorCount--
            subscriptionCounter = this.subscriptionCounter
            // With no collectors left, the search restarts at index 0.
            if (collectorCount == 0) nextSlotIndex = 0
            (slot as AbstractSharedFlowSlot<Any>).freeLocked(this)
        }
        // Continuations are resumed only after the lock is released, and null entries are skipped.
        for (cont in toResume) cont?.resume(kotlin.Unit)
        subscriptionCounter?.addCount(-1)
    }
}
