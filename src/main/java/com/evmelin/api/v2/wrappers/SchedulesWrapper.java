/*
 * Holds a list of schedules on top of the paginated base; the nested builder collects the list,
 * and build() passes itself to the private constructor, which keeps the same list reference.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.Schedule;

import java.util.List;

public final class SchedulesWrapper extends PaginatedWrapper {

    private final List<Schedule> schedules;

    private SchedulesWrapper(final Builder builder) {
        super(builder);
        schedules = builder.schedules;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    public static class Builder extends PaginatedWrapper.Builder<Builder> {

        private List<Schedule> schedules;

        @Override
        protected Builder getThis() {
            return this;
        }

        public SchedulesWrapper build() {
            return new SchedulesWrapper(this);
        }

        /**
         * Stores the list as given; a null argument stays null.
         */
        public Builder setSchedules(final List<Schedule> schedules) {
            this.schedules = schedules;
            return this;
        }

    }
}
