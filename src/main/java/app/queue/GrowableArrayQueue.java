/*
 * Unbounded queue of non-null objects held in a chain of equal-size array buffers. The producer
 * fills slots by a masked long index. When both the current slot and the one after it are
 * occupied, it allocates a new buffer, links it from the old buffer's extra last slot and leaves
 * RESIZE_MARKER in the slot it could not use. The consumer follows that marker to the linked
 * buffer and keeps the same masked index, since all buffers share one length and mask. A null slot
 * means empty, and both indices only grow.
 */
package app.queue;

import Pg.e_2;

import rx.internal.p_2;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import app.strings.TextDecoder;

public final class GrowableArrayQueue implements e_2 {
    /**
     * Upper bound for lookAheadStep, read from a system property, with a default of 4096.
     */
    static final int LOOK_AHEAD_LIMIT = Integer.getInteger(TextDecoder.decode("j5Th"), 4096);
    // Placed in a slot to tell the consumer to move on to the linked next buffer.
    private static final Object RESIZE_MARKER = new Object();
    AtomicReferenceArray consumerBuffer;
    final int consumerMask;
    int lookAheadStep;
    AtomicReferenceArray producerBuffer;
    long producerLimit;
    final int producerMask;
    final AtomicLong producerIndex = new AtomicLong();
    final AtomicLong consumerIndex = new AtomicLong();

    public GrowableArrayQueue(int i) {
        int iA = p_2.a(Math.max(8, i));
        // One slot beyond iA, at index iA, holds the link to the next buffer; for iA of 16 the
        // length is 17, the mask 15 and the link slot 16.
        AtomicReferenceArray atomicReferenceArray = new AtomicReferenceArray(iA + 1);
        this.producerBuffer = atomicReferenceArray;
        this.producerMask = iA - 1;
        setLookAheadStep(iA);
        this.consumerBuffer = atomicReferenceArray;
        this.consumerMask = iA - 1;
        // With iA of 16, the first 14 offers (indices 0 to 13) store without probing.
        this.producerLimit = iA - 2;
        setProducerIndex(0L);
    }

    private void setLookAheadStep(int i) {
        this.lookAheadStep = Math.min(i / 4, LOOK_AHEAD_LIMIT);
    }

    private static int toIndex(int i) {
        return i;
    }

    private static int calcMaskedIndex(long j, int i) {
        return toIndex(((int) j) & i);
    }

    private long getConsumerIndex() {
        return this.consumerIndex.get();
    }

    private long getProducerIndex() {
        return this.producerIndex.get();
    }

    private long getConsumerIndexFresh() {
        return this.consumerIndex.get();
    }

    private static Object elementAt(AtomicReferenceArray atomicReferenceArray, int i) {
        return atomicReferenceArray.get(i);
    }

    /**
     * Reads the link and clears it in the old buffer, which the consumer is leaving.
     */
    private AtomicReferenceArray takeNextBuffer(AtomicReferenceArray atomicReferenceArray, int i) {
        int index = toIndex(i);
        AtomicReferenceArray atomicReferenceArray2 = (AtomicReferenceArray) elementAt(atomicReferenceArray, index);
        setElement(atomicReferenceArray, index, null);
        return atomicReferenceArray2;
    }

    private long getProducerIndexFresh() {
        return this.producerIndex.get();
    }

    /**
     * Moves the consumer to the new buffer and reads there without removing anything.
     */
    private Object peekFromBuffer(AtomicReferenceArray atomicReferenceArray, long j, int i) {
        this.consumerBuffer = atomicReferenceArray;
        return elementAt(atomicReferenceArray, calcMaskedIndex(j, i));
    }

    private Object pollFromBuffer(AtomicReferenceArray atomicReferenceArray, long j, int i) {
        this.consumerBuffer = atomicReferenceArray;
        int iCalcMaskedIndex = calcMaskedIndex(j, i);
        Object objElementAt = elementAt(atomicReferenceArray, iCalcMaskedIndex);
        if (objElementAt != null) {
            setElement(atomicReferenceArray, iCalcMaskedIndex, null);
            setConsumerIndex(j + 1);
        }
        return objElementAt;
    }

    /**
     * The writes go in a fixed order: value, then link, then RESIZE_MARKER, then producer index.
     * So a consumer that sees the marker already finds the link, and the value at the same index
     * in the new buffer. offer passes the mask as j2, so the new limit is j plus the mask minus 1;
     * with mask 15 and j 30 it is 44.
     */
    private void resize(AtomicReferenceArray atomicReferenceArray, long j, int i, Object obj, long j2) {
        AtomicReferenceArray atomicReferenceArray2 = new AtomicReferenceArray(atomicReferenceArray.length());
        this.producerBuffer = atomicReferenceArray2;
        this.producerLimit = (j + j2) - 1;
        setElement(atomicReferenceArray2, i, obj);
        linkBuffer(atomicReferenceArray, atomicReferenceArray2);
        setElement(atomicReferenceArray, i, RESIZE_MARKER);
        setProducerIndex(j + 1);
    }

    private void setConsumerIndex(long j) {
        this.consumerIndex.lazySet(j);
    }

    private static void setElement(AtomicReferenceArray atomicReferenceArray, int i, Object obj) {
        atomicReferenceArray.lazySet(i, obj);
    }

    // The last slot of a buffer holds the link to the next buffer.
    private void linkBuffer(AtomicReferenceArray atomicReferenceArray, AtomicReferenceArray atomicReferenceArray2) {
        setElement(atomicReferenceArray, toIndex(atomicReferenceArray.length() - 1), atomicReferenceArray2);
    }

    private void setProducerIndex(long j) {
        this.producerIndex.lazySet(j);
    }

    private boolean storeAndAdvance(AtomicReferenceArray atomicReferenceArray, Object obj, long j, int i) {
        setElement(atomicReferenceArray, i, obj);
        setProducerIndex(j + 1);
        return true;
    }

    @Override
    public void clear() {
        while (true) {
            if (poll() == null && isEmpty()) {
                return;
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return getProducerIndexFresh() == getConsumerIndexFresh();
    }

    /**
     * Writes the second value before the first, so a consumer that finds the first also finds the
     * second, then advances the producer index by two at once. If the slot two ahead is taken,
     * both values go into a new linked buffer, and RESIZE_MARKER goes into the first index of the
     * old one.
     */
    public boolean offerPair(Object obj, Object obj2) {
        AtomicReferenceArray atomicReferenceArray = this.producerBuffer;
        long producerIndexFresh = getProducerIndexFresh();
        int i = this.producerMask;
        long j = 2 + producerIndexFresh;
        if (elementAt(atomicReferenceArray, calcMaskedIndex(j, i)) == null) {
            int iCalcMaskedIndex = calcMaskedIndex(producerIndexFresh, i);
            setElement(atomicReferenceArray, iCalcMaskedIndex + 1, obj2);
            setElement(atomicReferenceArray, iCalcMaskedIndex, obj);
            setProducerIndex(j);
        } else {
            AtomicReferenceArray atomicReferenceArray2 = new AtomicReferenceArray(atomicReferenceArray.length());
            this.producerBuffer = atomicReferenceArray2;
            int iCalcMaskedIndex2 = calcMaskedIndex(producerIndexFresh, i);
            setElement(atomicReferenceArray2, iCalcMaskedIndex2 + 1, obj2);
            setElement(atomicReferenceArray2, iCalcMaskedIndex2, obj);
            linkBuffer(atomicReferenceArray, atomicReferenceArray2);
            setElement(atomicReferenceArray, iCalcMaskedIndex2, RESIZE_MARKER);
            setProducerIndex(j);
        }
        return true;
    }

    public Object peek() {
        AtomicReferenceArray atomicReferenceArray = this.consumerBuffer;
        long consumerIndex = getConsumerIndex();
        int i = this.consumerMask;
        Object objElementAt = elementAt(atomicReferenceArray, calcMaskedIndex(consumerIndex, i));
        // On a marker, consumerBuffer moves to the linked buffer while the consumer index stays
        // put.
        return objElementAt == RESIZE_MARKER ? peekFromBuffer(takeNextBuffer(atomicReferenceArray, i + 1), consumerIndex, i) : objElementAt;
    }

    @Override
    public boolean offer(Object value) {
        if (value == null) {
            throw new NullPointerException(TextDecoder.decode("j5Tj"));
        }
        AtomicReferenceArray atomicReferenceArray = this.producerBuffer;
        long producerIndex = getProducerIndex();
        int i = this.producerMask;
        int iCalcMaskedIndex = calcMaskedIndex(producerIndex, i);
        // Below producerLimit the slot is known to be free. Past it, the slot lookAheadStep
        // positions ahead is probed, and if it is free the limit moves to one before it. With mask
        // 15, step 4 and index 14, the probe hits index 18, which is slot 2.
        if (producerIndex < this.producerLimit) {
            return storeAndAdvance(atomicReferenceArray, value, producerIndex, iCalcMaskedIndex);
        }
        long j = this.lookAheadStep + producerIndex;
        if (elementAt(atomicReferenceArray, calcMaskedIndex(j, i)) == null) {
            this.producerLimit = j - 1;
            return storeAndAdvance(atomicReferenceArray, value, producerIndex, iCalcMaskedIndex);
        }
        // If the look-ahead slot is taken but the next one is free, one element is stored without
        // moving the limit, so the next offer probes again.
        if (elementAt(atomicReferenceArray, calcMaskedIndex(1 + producerIndex, i)) == null) {
            return storeAndAdvance(atomicReferenceArray, value, producerIndex, iCalcMaskedIndex);
        }
        // Both slots are taken, so the queue grows instead of refusing; offer only ever returns
        // true or throws.
        resize(atomicReferenceArray, producerIndex, iCalcMaskedIndex, value, i);
        return true;
    }

    /**
     * Retries until the consumer index reads the same before and after the producer read, so the
     * difference comes from one consistent pair. For example, consumer 5, producer 12, consumer 5
     * gives 7.
     */
    public int size() {
        long producerIndexFresh;
        long producerIndexFresh2;
        long consumerIndexFresh = getConsumerIndexFresh();
        while (true) {
            producerIndexFresh = getProducerIndexFresh();
            producerIndexFresh2 = getConsumerIndexFresh();
            if (consumerIndexFresh == producerIndexFresh2) {
                return (int) (producerIndexFresh - producerIndexFresh2);
            }
            consumerIndexFresh = producerIndexFresh2;
        }
    }

    @Override
    public Object poll() {
        AtomicReferenceArray atomicReferenceArray = this.consumerBuffer;
        long consumerIndex = getConsumerIndex();
        int i = this.consumerMask;
        int iCalcMaskedIndex = calcMaskedIndex(consumerIndex, i);
        Object objElementAt = elementAt(atomicReferenceArray, iCalcMaskedIndex);
        boolean isResizeMarker = objElementAt == RESIZE_MARKER;
        // Null means empty. A marker means the producer moved on, so the element sits at the same
        // index of the linked buffer.
        if (objElementAt == null || isResizeMarker) {
            if (!isResizeMarker) {
                return null;
            }
            return pollFromBuffer(takeNextBuffer(atomicReferenceArray, i + 1), consumerIndex, i);
        }
        setElement(atomicReferenceArray, iCalcMaskedIndex, null);
        setConsumerIndex(consumerIndex + 1);
        return objElementAt;
    }
}
