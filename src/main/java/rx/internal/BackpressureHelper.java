/*
 * Lock-free arithmetic on request counters held in an AtomicLong, where Long.MAX_VALUE means
 * unbounded and is left unchanged by both updating methods.
 */
package rx.internal;

import java.util.concurrent.atomic.AtomicLong;

import plugins.PluginHooks;

import app.strings.TextDecoder;

public abstract class BackpressureHelper {
    /**
     * Adds with saturation in a compare-and-set retry loop and returns the value from before the
     * add; for example, 10 plus 5 stores 15 and returns 10.
     */
    public static long addCap(AtomicLong atomicLong, long amount) {
        long current;
        long next;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            next = saturatedAdd(current, amount);
        } while (!atomicLong.compareAndSet(current, next));
        return current;
    }

    public static long saturatedAdd(long value, long amount) {
        long sum = value + amount;
        // Overflow wraps to a negative sum, which is clamped here: Long.MAX_VALUE - 1 plus 5
        // returns Long.MAX_VALUE.
        return sum < 0 ? Long.MAX_VALUE : sum;
    }

    public static long subtractCap(AtomicLong atomicLong, long amount) {
        long current;
        long next;
        do {
            current = atomicLong.get();
            if (current == Long.MAX_VALUE) {
                return Long.MAX_VALUE;
            }
            next = current - amount;
            // Returns the new value; subtracting more than is held, such as 5 from 3, reports an
            // IllegalStateException through the hooks and stores 0 instead of -2.
            if (next < 0) {
                PluginHooks.report(new IllegalStateException(TextDecoder.decode("jVgh") + next));
                next = 0;
            }
        } while (!atomicLong.compareAndSet(current, next));
        return next;
    }
}
