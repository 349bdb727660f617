/*
 * Holds an add-on as an immutable Resource with a name and src. Its Builder collects the fields,
 * then build() copies them into a new AddOn.
 */
package com.evmelin.api.v2.resources;

/**
 * An add-on installed on the account.
 */
public class AddOn extends Resource {

    private final String name;
    private final String src;

    /**
     * Fields not set on the builder come through as null; nothing is checked.
     */
    protected AddOn(final Builder builder) {
        super(builder);
        this.name = builder.name;
        this.src = builder.src;
    }

    public String getName() {
        return name;
    }

    public String getSrc() {
        return src;
    }

    /**
     * A builder can be reused: each build() copies its current values, so later setter calls do
     * not change objects already built.
     */
    public static class Builder extends Resource.Builder<Builder> {
        private String name;
        private String src;

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setSrc(final String src) {
            this.src = src;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public AddOn build() {
            return new AddOn(this);
        }
    }
}
