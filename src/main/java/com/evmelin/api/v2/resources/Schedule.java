/*
 * Holds an on-call schedule as an immutable value: Schedule.Builder adds a name, time zone,
 * description and privilege to the inherited base fields. build() passes the builder to the
 * protected constructor, which copies each field.
 */
package com.evmelin.api.v2.resources;

/**
 * An on-call schedule.
 */
public class Schedule extends Resource {

    private final String name;
    /**
     * Kept as the plain string it was given; nothing here parses it or checks it as a time zone.
     */
    private final String timeZone;
    private final String description;
    private final Privilege privilege;

    protected Schedule(final Builder builder) {
        super(builder);
        // Each assignment only reads the builder, so their order does not matter.
        this.privilege = builder.privilege;
        this.name = builder.name;
        this.timeZone = builder.timeZone;
        this.description = builder.description;
    }

    public String getName() {
        return name;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getDescription() {
        return description;
    }

    public Privilege getPrivilege() {
        return privilege;
    }

    public static class Builder extends Resource.Builder<Builder> {
        private Privilege privilege;

        public Builder setPrivilege(final Privilege privilege) {
            this.privilege = privilege;
            return this;
        }

        private String name;
        private String timeZone;
        private String description;

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setTimeZone(final String timeZone) {
            this.timeZone = timeZone;
            return this;
        }

        public Builder setDescription(final String description) {
            this.description = description;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        /**
         * Each call yields a new Schedule, and fields never set stay null.
         */
        public Schedule build() {
            return new Schedule(this);
        }
    }
}
