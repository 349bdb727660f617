/*
 * Immutable pair of a count and an active flag with value equality, plus copy helpers that build a
 * new state with some fields changed. copy$default lets callers supply only the fields they
 * change: the mask picks which arguments are replaced by this state's values before copy builds
 * the result.
 */
package app.progress;

import app.strings.TextDecoder;

public final class ProgressState {

    private final int count;
    private final boolean active;

    public ProgressState(int count, boolean active) {
        this.count = count;
        this.active = active;
    }

    public final int getCount() {
        return count;
    }

    /**
     * Always returns a new instance; the receiver's own fields are not read, so both values must
     * be given.
     */
    public final ProgressState copy(int count, boolean active) {
        return new ProgressState(count, active);
    }

    public final boolean getActive() {
        return active;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgressState)) {
            return false;
        }

        ProgressState that = (ProgressState) other;

        if (count != that.count) {
            return false;
        }
        if (active != that.active) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // For count 3 with active false: 31 * 3 + 1237 = 93 + 1237 = 1330.
        int result = 31 * Integer.hashCode(count) + Boolean.hashCode(active);
        return result;
    }

    @Override
    public String toString() {
        return TextDecoder.decode("jHAA") + count + TextDecoder.decode("jHAD") + active + TextDecoder.decode("jHAx");
    }

    // Takes the current value for every parameter whose bit is set in the mask.
    public static ProgressState copy$default(ProgressState progressState, int count, boolean active,
                                             int defaultsMask, Object marker) {
        // Example: for a state (5, true), copy$default(state, 0, false, 1, null) takes count 5
        // because bit 1 is set and takes false from the argument, giving (5, false); a mask of 3
        // reproduces (5, true).
        if ((defaultsMask & 1) != 0) {
            count = progressState.count;
        }
        if ((defaultsMask & 2) != 0) {
            active = progressState.active;
        }
        return progressState.copy(count, active);
    }
}
