/*
 * Holds a technical service as an immutable value: Service.Builder adds a name, description,
 * status, metadata and webhooks to the inherited base fields. build() passes the builder to the
 * protected constructor, which copies each value into a final field.
 */
package com.evmelin.api.v2.resources;

import java.util.List;

import java.util.Map;

/**
 * A technical service that incidents are opened on.
 */
public class Service extends Resource {

    private final String name;
    private final String description;
    /**
     * Status is kept as the raw string it was given; nothing here limits it to known values.
     */
    private final String status;
    /**
     * The map and the list are stored by reference as passed to the builder, so final fixes only
     * the reference, not the contents; each is null when never set.
     */
    private final Map<String, String> metadata;
    private final List<Webhook> webhooks;

    protected Service(final Builder builder) {
        super(builder);
        this.webhooks = builder.webhooks;
        this.metadata = builder.metadata;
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

    public Map<String, String> getMetadata() {
        return metadata;
    }

    public List<Webhook> getWebhooks() {
        return webhooks;
    }

    /**
     * Field declarations are spread between the setters, but their order has no effect, since
     * every field starts null.
     */
    public static class Builder extends Resource.Builder<Builder> {
        private List<Webhook> webhooks;

        public Builder setWebhooks(final List<Webhook> webhooks) {
            this.webhooks = webhooks;
            return this;
        }

        private Map<String, String> metadata;

        public Builder setMetadata(final Map<String, String> metadata) {
            this.metadata = metadata;
            return this;
        }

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
