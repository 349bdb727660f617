package com.evmelin.api.v2.resources;

/**
 * The type of an incident.
 */
public class IncidentType extends Resource {

    private final String name;
    private final String displayName;

    protected IncidentType(final Builder builder) {
        super(builder);
        this.name = builder.name;
        this.displayName = builder.displayName;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static class Builder extends Resource.Builder<Builder> {
        private String name;
        private String displayName;

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setDisplayName(final String displayName) {
            this.displayName = displayName;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public IncidentType build() {
            return new IncidentType(this);
        }
    }
}
