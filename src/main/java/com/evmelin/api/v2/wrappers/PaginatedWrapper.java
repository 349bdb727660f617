package com.evmelin.api.v2.wrappers;

/**
 * An abstract class that paginated wrappers can inherit from. Contains the pagination metadata
 * values that are common to all paginated wrappers.
 */
public abstract class PaginatedWrapper extends Wrapper {

    /**
     * Boxed, so an unset limit, offset or total stays null rather than becoming 0.
     */
    private final Integer limit;
    private final Integer offset;
    /**
     * Primitive, so it is false whenever setMore is never called.
     */
    private final boolean more;
    private final Integer total;

    /** Returns the limit for this page (the max number of results than can be on a page). */
    public Integer getLimit() {
        return limit;
    }

    /** Returns the offset of the first record on this page. */
    public Integer getOffset() {
        return offset;
    }

    /** Returns the total number of results available. */
    public Integer getTotal() {
        return total;
    }

    /** Returns true if there are more results; otherwise, returns false. */
    public boolean hasMore() {
        return more;
    }

    /**
     * Protected: only subclasses construct it, each passing its own concrete builder.
     */
    protected PaginatedWrapper(Builder<?> builder) {
        super(builder);

        this.limit = builder.limit;
        this.offset = builder.offset;
        this.more = builder.more;
        this.total = builder.total;
    }

    /**
     * T is the concrete builder type. Setters return getThis(), so a chain like
     * setLimit(25).setOffset(50) keeps the subclass type and can still reach its own setters and
     * build().
     */
    public static abstract class Builder<T extends Builder<T>> extends Wrapper.Builder<T> {
        private Integer limit;
        private Integer offset;
        private boolean more;
        private Integer total;

        public T setLimit(Integer limit) {
            this.limit = limit;
            return getThis();
        }

        public T setOffset(Integer offset) {
            this.offset = offset;
            return getThis();
        }

        public T setMore(boolean more) {
            this.more = more;
            return getThis();
        }

        public T setTotal(Integer total) {
            this.total = total;
            return getThis();
        }
    }
}
