/*
 * Describes an automation action on an incident as a Resource with a name, description and execute
 * URL. The nested Builder stores each value through a chained setter, and build passes the builder
 * to the constructor, which copies all three values on top of what Resource's constructor takes.
 */
package com.evmelin.api.v2.resources.incidents;

import com.evmelin.api.v2.resources.Resource;

/**
 * An automation action (webhook) that can be run on an incident.
 */
public class WebhookAction extends Resource {

    private final String name;
    private final String description;
    /** The URL the action runs; null when the action has none. */
    private final String executeUrl;

    protected WebhookAction(final Builder builder) {
        super(builder);
        this.name = builder.name;
        this.description = builder.description;
        // Copied as given, so it stays null when setExecuteUrl was never called.
        this.executeUrl = builder.executeUrl;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getExecuteUrl() {
        return executeUrl;
    }

    public static class Builder extends Resource.Builder<Builder> {
        private String name;
        private String description;
        private String executeUrl;

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(final String description) {
            this.description = description;
            return this;
        }

        public Builder setExecuteUrl(final String executeUrl) {
            this.executeUrl = executeUrl;
            return this;
        }

        /**
         * Returning this gives Resource.Builder<Builder> the concrete builder type for chaining.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        /**
         * Each call builds a new action from the builder's values at that moment.
         */
        public WebhookAction build() {
            return new WebhookAction(this);
        }
    }
}
