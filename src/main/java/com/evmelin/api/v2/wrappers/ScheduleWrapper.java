/*
 * Bundles a schedule, its entry list and a privilege on top of the paginated base, all set through
 * a nested builder that build() passes to the private constructor. The list is stored as the
 * reference passed in, so later changes to it show through the getter.
 */
package com.evmelin.api.v2.wrappers;


import com.google.gson.annotations.SerializedName;
import com.evmelin.api.v2.resources.Privilege;
import com.evmelin.api.v2.resources.Schedule;
import com.evmelin.api.v2.resources.ScheduleEntry;

import java.util.List;

public final class ScheduleWrapper extends PaginatedWrapper {

    private final Schedule schedule;

    /**
     * Gson maps this field to the JSON key schedule_entries.
     */
    @SerializedName("schedule_entries")
    private final List<ScheduleEntry> scheduleEntryList;

    private final Privilege privilege;

    private ScheduleWrapper(final Builder builder) {
        super(builder);
        schedule = builder.schedule;
        scheduleEntryList = builder.scheduleEntryList;
        privilege = builder.privilege;
    }

    public Privilege getPrivilege() {
        return privilege;
    }

    public Schedule getSchedule() {
        return schedule;
    }

    public List<ScheduleEntry> getScheduleEntryList() {
        return scheduleEntryList;
    }


    public static class Builder extends PaginatedWrapper.Builder<Builder> {

        private Schedule schedule;
        private List<ScheduleEntry> scheduleEntryList;
        private Privilege privilege;

        @Override
        protected Builder getThis() {
            return this;
        }

        public ScheduleWrapper build() {
            return new ScheduleWrapper(this);
        }

        /**
         * Despite the plural name, this stores a single schedule.
         */
        public Builder setSchedules(final Schedule schedule) {
            this.schedule = schedule;
            return this;
        }

        public Builder setScheduleEntryList(final List<ScheduleEntry> scheduleEntryList) {
            this.scheduleEntryList = scheduleEntryList;
            return this;
        }

        /**
         * Returns nothing, so it cannot sit inside a setter chain; call it on the builder variable
         * before build().
         */
        public void setPrivilege(final Privilege privilege) {
            this.privilege = privilege;
        }
    }
}
