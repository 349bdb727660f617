/*
 * Wraps a single log entry as an immutable value built through Builder, whose build() calls the
 * private constructor to copy it.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.LogEntry;

public final class LogEntryWrapper extends Wrapper {

    private final LogEntry logEntry;

    public LogEntry getLogEntry() {
        return logEntry;
    }

    private LogEntryWrapper(Builder builder) {
        super(builder);
        this.logEntry = builder.logEntry;
    }

    public static class Builder extends Wrapper.Builder<Builder> {

        private LogEntry logEntry;

        public Builder setLogEntry(LogEntry logEntry) {
            this.logEntry = logEntry;
            return this;
        }

        /**
         * Self-type hook: the generic base builder returns this concrete Builder from chained
         * calls.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public LogEntryWrapper build() {
            return new LogEntryWrapper(this);
        }
    }
}
