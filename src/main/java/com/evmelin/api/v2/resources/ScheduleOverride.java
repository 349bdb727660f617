/*
 * Holds a schedule override as an immutable value: ScheduleOverride.Builder sets the user and the
 * start and end times next to the inherited base fields, and build() copies them into a new
 * instance.
 */
package com.evmelin.api.v2.resources;

import org.joda.time.DateTime;

/**
 * An override: a user who takes a schedule from start to end.
 */
public class ScheduleOverride extends Resource {

    /**
     * Typed as the base Resource, so it may carry only the user's base fields.
     */
    private final Resource user;
    private final DateTime start;
    private final DateTime end;

    protected ScheduleOverride(final Builder builder) {
        super(builder);
        this.user = builder.user;
        this.start = builder.start;
        // start and end are stored as given; nothing checks that start comes before end or that
        // either one is set.
        this.end = builder.end;
    }

    public Resource getUser() {
        return user;
    }

    public DateTime getStart() {
        return start;
    }

    public DateTime getEnd() {
        return end;
    }

    public static class Builder extends Resource.Builder<Builder> {
        private Resource user;
        private DateTime start;
        private DateTime end;

        public Builder setUser(final Resource user) {
            this.user = user;
            return this;
        }

        public Builder setStart(final DateTime start) {
            this.start = start;
            return this;
        }

        public Builder setEnd(final DateTime end) {
            this.end = end;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public ScheduleOverride build() {
            return new ScheduleOverride(this);
        }
    }
}
