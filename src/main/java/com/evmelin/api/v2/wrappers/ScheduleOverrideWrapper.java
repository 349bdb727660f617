/*
 * Carries one schedule override plus the error held by the base class, built through a nested
 * builder whose setters return the builder for chaining.
 */
package com.evmelin.api.v2.wrappers;


import com.google.gson.annotations.SerializedName;
import com.evmelin.api.v2.resources.ScheduleOverride;

public final class ScheduleOverrideWrapper extends Wrapper {

    /**
     * Gson reads and writes this field under the JSON key override rather than the field name.
     */
    @SerializedName("override")
    private final ScheduleOverride scheduleOverride;


    private ScheduleOverrideWrapper(final Builder builder) {
        super(builder);
        scheduleOverride = builder.scheduleOverride;
    }

    public ScheduleOverride getScheduleOverride() {
        return scheduleOverride;
    }

    public static class Builder extends Wrapper.Builder<Builder> {

        private ScheduleOverride scheduleOverride;

        @Override
        protected Builder getThis() {
            return this;
        }

        /**
         * Each call makes a new wrapper from the builder's current field value.
         */
        public ScheduleOverrideWrapper build() {
            return new ScheduleOverrideWrapper(this);
        }

        public Builder setScheduleOverride(final ScheduleOverride scheduleOverride) {
            this.scheduleOverride = scheduleOverride;
            return this;
        }
    }
}
