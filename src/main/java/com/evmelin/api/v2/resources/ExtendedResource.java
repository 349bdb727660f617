/*
 * Extends Resource with a name, an email and an avatar URL, all immutable and filled from the
 * Builder, whose build() copies the builder's current values into a new object.
 */
package com.evmelin.api.v2.resources;

/**
 * A resource reference that also carries the name, email and avatar of the resource it names.
 */
public class ExtendedResource extends Resource {

    private final String name;
    private final String email;
    private final String avatarUrl;

    /**
     * Fields not set on the builder come through as null; nothing is checked.
     */
    protected ExtendedResource(final Builder builder) {
        super(builder);
        this.name = builder.name;
        this.email = builder.email;
        this.avatarUrl = builder.avatarUrl;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * The setters return this builder, and getThis supplies the same self type to
     * Resource.Builder. A chain that mixes inherited and own setters therefore keeps the
     * ExtendedResource builder type up to build().
     */
    public static class Builder extends Resource.Builder<Builder> {
        private String name;
        private String email;
        private String avatarUrl;

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setEmail(final String email) {
            this.email = email;
            return this;
        }

        public Builder setAvatarUrl(final String avatarUrl) {
            this.avatarUrl = avatarUrl;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public ExtendedResource build() {
            return new ExtendedResource(this);
        }
    }
}
