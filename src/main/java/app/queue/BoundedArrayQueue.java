/*
 * Fixed-capacity queue of non-null objects over an atomic array. Positions are ever-growing long
 * producer and consumer counters, masked down to slot numbers. A null slot marks free space. offer
 * writes the slot and then publishes the producer counter, while poll reads the slot, advances the
 * consumer counter and empties the slot.
 */
package app.queue;

import Pg.e_2;

import rx.internal.p_2;

import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

import app.strings.TextDecoder;

public final class BoundedArrayQueue extends AtomicReferenceArray implements e_2 {
    /**
     * Upper bound for lookAheadStep, read from a system property, with a default of 4096.
     */
    private static final Integer MAX_BATCH_SIZE = Integer.getInteger(TextDecoder.decode("j5Tq"), 4096);
    final AtomicLong consumerIndex;
    final int lookAheadStep;
    final int mask;
    final AtomicLong producerIndex;
    long producerLimit;

    public BoundedArrayQueue(int i) {
        super(p_2.a(i));
        this.mask = length() - 1;
        this.producerIndex = new AtomicLong();
        this.consumerIndex = new AtomicLong();
        this.lookAheadStep = Math.min(i / 4, MAX_BATCH_SIZE.intValue());
    }

    int calcIndex(long j) {
        return this.mask & ((int) j);
    }

    int calcIndexWithMask(long j, int i) {
        return ((int) j) & i;
    }

    Object elementAt(int i) {
        return get(i);
    }

    @Override
    public void clear() {
        while (poll() != null || !isEmpty()) {
        }
    }

    void setConsumerIndex(long j) {
        this.consumerIndex.lazySet(j);
    }

    void setElement(int i, Object obj) {
        lazySet(i, obj);
    }

    void setProducerIndex(long j) {
        this.producerIndex.lazySet(j);
    }

    @Override
    public boolean isEmpty() {
        return this.producerIndex.get() == this.consumerIndex.get();
    }

    @Override
    public boolean offer(Object value) {
        if (value == null) {
            throw new NullPointerException(TextDecoder.decode("j5TZ"));
        }
        int i = this.mask;
        long j = this.producerIndex.get();
        int iCalcIndexWithMask = calcIndexWithMask(j, i);
        // Past producerLimit, the slot lookAheadStep positions ahead is probed, and if it is null
        // the limit jumps there. With mask 15, step 4 and index 16, the probe is index 20, which
        // is slot 4.
        if (j >= this.producerLimit) {
            long j2 = this.lookAheadStep + j;
            if (elementAt(calcIndexWithMask(j2, i)) == null) {
                this.producerLimit = j2;
            } else if (elementAt(iCalcIndexWithMask) != null) {
                return false;
            }
        }
        setElement(iCalcIndexWithMask, value);
        setProducerIndex(j + 1);
        return true;
    }

    @Override
    public Object poll() {
        long j = this.consumerIndex.get();
        int iCalcIndex = calcIndex(j);
        Object objElementAt = elementAt(iCalcIndex);
        if (objElementAt == null) {
            return null;
        }
        setConsumerIndex(j + 1);
        setElement(iCalcIndex, null);
        return objElementAt;
    }
}
