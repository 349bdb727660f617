/*
 * Holds an incident type as an immutable value built in steps: IncidentType.Builder collects the
 * name, display name and default flag alongside the base fields it inherits, and build() copies
 * them into a new instance.
 */
package com.evmelin.api.v2.resources;

/**
 * The type of an incident.
 */
public class IncidentType extends Resource {

    private final String name;
    private final String displayName;
    /** The account's default type, which incidents get unless another type is chosen. */
    private final boolean defaultType;

    protected IncidentType(final Builder builder) {
        super(builder);
        this.name = builder.name;
        this.displayName = builder.displayName;
        // defaultType is a primitive, so a builder that never calls setDefaultType yields false,
        // while an unset name or displayName stays null.
        this.defaultType = builder.defaultType;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isDefaultType() {
        return defaultType;
    }

    public static class Builder extends Resource.Builder<Builder> {
        private String name;
        private String displayName;
        private boolean defaultType;

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setDisplayName(final String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setDefaultType(final boolean defaultType) {
            this.defaultType = defaultType;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        /**
         * Each call makes a fresh instance from the builder's current fields, with no checks, so
         * one builder can be reused.
         */
        public IncidentType build() {
            return new IncidentType(this);
        }
    }
}
