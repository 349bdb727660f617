package com.evmelin.api.v2.resources;

/**
 * A technical service that incidents are opened on.
 */
public class Service extends Resource {

    private final String name;
    private final String description;
    private final String status;

    protected Service(final Builder builder) {
        super(builder);
        this.name = builder.name;
        this.description = builder.description;
        this.status = builder.status;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getStatus() {
        return status;
    }

    public static class Builder extends Resource.Builder<Builder> {
        private String name;
        private String description;
        private String status;

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(final String description) {
            this.description = description;
            return this;
        }

        public Builder setStatus(final String status) {
            this.status = status;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public Service build() {
            return new Service(this);
        }
    }
}
