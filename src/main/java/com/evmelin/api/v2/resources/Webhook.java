/*
 * Describes a custom incident action that can be triggered, built through its nested Builder. Each
 * setter stores one value and returns the builder for chaining, and build passes the whole builder
 * to the constructor, which copies every value at once.
 */
package com.evmelin.api.v2.resources;

import java.util.Map;

/**
 * A webhook (custom incident action) that can be triggered.
 */
public class Webhook extends Resource {

    private final String name;
    private final String description;
    /**
     * This is the same map object given to setConfig, not a copy, so every Webhook built from one
     * builder shares it; it is null when setConfig was never called.
     */
    private final Map<String, String> config;
    /**
     * It is false unless setBlacklisted(true) was called, because an unset boolean builder field
     * defaults to false.
     */
    private boolean blacklisted;

    protected Webhook(final Builder builder) {
        super(builder);
        this.config = builder.config;
        this.name = builder.name;
        this.description = builder.description;
        this.blacklisted = builder.blacklisted;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Map<String, String> getConfig() {
        return config;
    }

    public boolean getBlacklisted() {
        return blacklisted;
    }

    public static class Builder extends Resource.Builder<Builder> {
        private Map<String, String> config;

        public Builder setConfig(final Map<String, String> config) {
            this.config = config;
            return this;
        }

        private String name;
        private String description;
        private boolean blacklisted;

        public Builder setBlacklisted(final boolean blacklisted) {
            this.blacklisted = blacklisted;
            return this;
        }

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(final String description) {
            this.description = description;
            return this;
        }

        /**
         * Returning this as Builder gives Resource.Builder<Builder> the concrete builder type it
         * is parameterised with.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        /**
         * Each call makes a new Webhook from the builder's current values, so one builder can
         * build several.
         */
        public Webhook build() {
            return new Webhook(this);
        }
    }
}
