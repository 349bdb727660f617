package app.model8;

/**
 * Plain holder. Nothing checks that start is not after end.
 */
public final class PageRange {
    private final int end;
    private final int start;

    public PageRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public final int getEnd() {
        return this.end;
    }

    public final int getStart() {
        return this.start;
    }
}
