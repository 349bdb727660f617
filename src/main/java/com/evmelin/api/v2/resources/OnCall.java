/*
 * Holds one on-call entry as an immutable value built through OnCall.Builder. Unlike the resource
 * classes it does not extend Resource, so it has no id, type or summary of its own. It only ties
 * together a user, a schedule, an escalation policy and level, and a start and end time. build()
 * copies the builder's fields into the protected constructor without checks.
 */
package com.evmelin.api.v2.resources;

import com.evmelin.api.v2.resources.Resource;
import java.io.Serializable;
import org.joda.time.DateTime;

/**
 * One on-call entry: a user on call for an escalation policy level, through a schedule, for a time window.
 */
public class OnCall implements Serializable {

    private final Resource user;
    private final Schedule schedule;
    /**
     * Only the base fields of the policy are typed here, while the schedule is kept as a full
     * Schedule with its name, time zone and privilege.
     */
    private final Resource escalationPolicy;
    private final Integer escalationLevel;
    private final DateTime start;
    private final DateTime end;

    protected OnCall(final Builder builder) {
        this.user = builder.user;
        this.schedule = builder.schedule;
        this.escalationPolicy = builder.escalationPolicy;
        this.escalationLevel = builder.escalationLevel;
        this.start = builder.start;
        this.end = builder.end;
    }

    public Resource getUser() {
        return user;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public Resource getEscalationPolicy() {
        return escalationPolicy;
    }

    public Integer getEscalationLevel() {
        return escalationLevel;
    }

    public DateTime getStart() {
        return start;
    }

    public DateTime getEnd() {
        return end;
    }

    /**
     * A plain builder rather than the self-typed base one, since OnCall has no base fields; every
     * setter returns this.
     */
    public static class Builder {
        private Resource user;
        private Schedule schedule;
        private Resource escalationPolicy;
        private Integer escalationLevel;
        private DateTime start;
        private DateTime end;

        public Builder setUser(final Resource user) {
            this.user = user;
            return this;
        }

        public Builder setSchedule(final Schedule schedule) {
            this.schedule = schedule;
            return this;
        }

        public Builder setEscalationPolicy(final Resource escalationPolicy) {
            this.escalationPolicy = escalationPolicy;
            return this;
        }

        public Builder setEscalationLevel(final Integer escalationLevel) {
            this.escalationLevel = escalationLevel;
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

        public OnCall build() {
            return new OnCall(this);
        }
    }
}
