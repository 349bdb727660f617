package app.math;

import app.strings.TextDecoder;

/**
 * Example: start 0, end 10, step 3 gives 9; start 10, end 0, step -3 gives 1.
 */
public abstract class ProgressionUtils {

    /**
     * Java's % keeps the sign of v; -1 % 3 is -1, shifted here to 2.
     */
    private static final int positiveModulo(int v, int modulus) {
        int m = v % modulus;
        return m >= 0 ? m : m + modulus;
    }

    private static final long positiveModuloLong(long v, long modulus) {
        long m = v % modulus;
        return m >= 0 ? m : m + modulus;
    }

    /**
     * Both operands are reduced before subtracting, so a - b itself is never computed.
     */
    private static final int differenceModulo(int a, int b, int c) {
        return positiveModulo(positiveModulo(a, c) - positiveModulo(b, c), c);
    }

    private static final long differenceModuloLong(long a, long b, long c) {
        return positiveModuloLong(positiveModuloLong(a, c) - positiveModuloLong(b, c), c);
    }

    /**
     * Calculates the final element of a bounded arithmetic progression, i.e. the last element of the progression which is in the range
     * from [start] to [end] in case of an increasing progression step, or from [end] to [start] in case of a decreasing progression step.
     *
     * @param start the first element of the progression.
     * @param end the end (inclusive) of the range covered.
     * @param step the number by which the progression is incremented.
     * @throws IllegalArgumentException if step is zero.
     */
    public static final int progressionLastElement(int start, int end, int step) {
        // An empty range (start at or past end for the step's direction) returns end unchanged.
        if (step > 0) {
            if (start < end) {
                return end - differenceModulo(end, start, step);
            }
        } else {
            // Only step zero reaches this throw, since positive steps take the branch above.
            if (step >= 0) {
                throw new IllegalArgumentException(TextDecoder.decode("j4Gh"));
            }
            if (start > end) {
                return end + differenceModulo(start, end, -step);
            }
        }
        return end;
    }

    /**
     * Long counterpart of {@link #progressionLastElement(int, int, int)}.
     *
     * @throws IllegalArgumentException if step is zero.
     */
    public static final long progressionLastElementLong(long start, long end, long step) {
        if (step > 0L) {
            if (start < end) {
                return end - differenceModuloLong(end, start, step);
            }
        } else {
            if (step >= 0L) {
                throw new IllegalArgumentException(TextDecoder.decode("j4Gj"));
            }
            if (start > end) {
                return end + differenceModuloLong(start, end, -step);
            }
        }
        return end;
    }
}
