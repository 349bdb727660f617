/*
 * Immutable value pair of a count and an active flag, with equality and hashing over both fields.
 * Two snapshots are equal only when the count and the flag both match.
 */
package app.progress;

import app.strings.TextDecoder;

public final class ProgressSnapshot {

    private final int count;
    private final boolean active;

    public ProgressSnapshot(int count, boolean active) {
        this.count = count;
        this.active = active;
    }

    public final boolean getActive() {
        return active;
    }

    public final int getCount() {
        return count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProgressSnapshot)) {
            return false;
        }

        ProgressSnapshot that = (ProgressSnapshot) other;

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
        // For count 2 and active true: 31 * 2 + Boolean.hashCode(true) = 62 + 1231 = 1293; with
        // active false the second term is 1237, giving 1299.
        int result = 31 * Integer.hashCode(count) + Boolean.hashCode(active);
        return result;
    }

    @Override
    public String toString() {
        // Joins the count and the flag between three decoded text pieces.
        return TextDecoder.decode("jHAy") + count + TextDecoder.decode("jHAu") + active + TextDecoder.decode("jHA8");
    }
}
