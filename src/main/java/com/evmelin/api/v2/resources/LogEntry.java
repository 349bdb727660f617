/*
 * Serves as the base for log entry resources and adds a creation time and a list of contexts to
 * Resource. Each subclass pairs with a subtype of Builder whose self type T keeps chained setters
 * returning the subclass builder.
 */
package com.evmelin.api.v2.resources;

import com.evmelin.api.v2.resources.logentries.contexts.LogEntryContext;

import java.util.List;

import org.joda.time.DateTime;

/**
 * A log entry resource.
 */
public abstract class LogEntry extends Resource {
    private final DateTime createdAt;
    private final List<LogEntryContext> contexts;

    /**
     * A subclass constructor passes its builder here. super(builder) fills the Resource part, and
     * then the two fields declared here are copied.
     */
    protected <T extends Builder<T>> LogEntry(Builder<T> builder) {
        super(builder);
        this.createdAt = builder.createdAt;
        this.contexts = builder.contexts;
    }

    /**
     * Returns null if setContexts was never called, and otherwise the list it was given, not a
     * copy.
     */
    public List<LogEntryContext> getContexts() { return this.contexts; }

    public DateTime getCreatedAt() { return this.createdAt; }

    public static abstract class Builder<T extends Builder<T>> extends Resource.Builder<T> {
        private DateTime createdAt;
        private List<LogEntryContext> contexts;

        /**
         * Returns getThis(), so the chain continues with the concrete subclass builder.
         */
        public T setCreatedAt(DateTime createdAt) {
            this.createdAt = createdAt;
            return this.getThis();
        }

        public T setContexts(List<LogEntryContext> contexts) {
            this.contexts = contexts;
            return this.getThis();
        }
    }
}
