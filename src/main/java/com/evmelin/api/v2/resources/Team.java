/*
 * Models a team as an immutable value with a matching builder, plus a Reference form that holds
 * only the base fields. Each builder's build() passes itself to a protected constructor that
 * copies what was set, and unset fields stay null.
 */
package com.evmelin.api.v2.resources;

/**
 * A team of users.
 */
public class Team extends Resource {

    private final String name;
    private final String description;

    /**
     * super(builder) copies id, type, summary, self and html url before the team's own name and
     * description.
     */
    protected Team(final Builder builder) {
        super(builder);
        this.name = builder.name;
        this.description = builder.description;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public static class Builder extends Resource.Builder<Builder> {
        private String name;
        private String description;

        public Builder setName(final String name) {
            this.name = name;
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

        public Team build() {
            return new Team(this);
        }
    }

    /**
     * A reference to a team: only the base resource fields (id, type, summary, self, html_url).
     */
    public static class Reference extends Resource {

        protected Reference(final Builder builder) {
            super(builder);
        }

        /**
         * Within Reference, Builder names this nested class, so getThis and build() return
         * Reference types rather than Team ones.
         */
        public static class Builder extends Resource.Builder<Builder> {

            @Override
            protected Builder getThis() {
                return this;
            }

            public Reference build() {
                return new Reference(this);
            }
        }
    }
}
