/*
 * Immutable pair of ints, first and last, stored as given; nothing checks how the two relate.
 */
package app.model8;

public final class OffsetRange {
    private final int first;
    private final int last;

    public OffsetRange(int first, int last) {
        this.first = first;
        this.last = last;
    }

    public final int getLast() {
        return this.last;
    }

    public final int getFirst() {
        return this.first;
    }
}
