/*
 * A page of log entries with the pagination metadata of PaginatedWrapper. build() hands the
 * builder to the private constructor, which lets the superclass copy the paging values before it
 * copies the list.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.LogEntry;

import java.util.List;

public final class LogEntriesWrapper extends PaginatedWrapper {

    private final List<LogEntry> logEntries;

    public List<LogEntry> getLogEntries() {
        return logEntries;
    }

    private LogEntriesWrapper(Builder builder) {
        super(builder);
        this.logEntries = builder.logEntries;
    }

    public static class Builder extends PaginatedWrapper.Builder<Builder> {

        private List<LogEntry> logEntries;

        public Builder setLogEntries(List<LogEntry> logEntries) {
            this.logEntries = logEntries;
            return this;
        }

        /**
         * Lets inherited paging setters such as setOffset return this Builder.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public LogEntriesWrapper build() {
            return new LogEntriesWrapper(this);
        }
    }
}
