/*
 * Models a notification rule as an immutable value with a matching step-by-step builder, plus a
 * Reference form for places where only the base fields are sent. Both builders inherit the base
 * setters, and build() passes the builder to a protected constructor that copies its fields with
 * no validation.
 */
package com.evmelin.api.v2.resources;

/**
 * A notification rule: contact this method after a delay, for incidents of an urgency.
 */
public class NotificationRule extends Resource {

    /**
     * Typed as the base Resource, so callers see only the contact method's base fields without a
     * cast.
     */
    private final Resource contactMethod;
    /**
     * Boxed Integer: null means no delay was set, unlike 0, which is a delay of zero minutes.
     */
    private final Integer startDelayInMinutes;
    private final String urgency;

    protected NotificationRule(final Builder builder) {
        super(builder);
        this.contactMethod = builder.contactMethod;
        this.startDelayInMinutes = builder.startDelayInMinutes;
        this.urgency = builder.urgency;
    }

    public Resource getContactMethod() {
        return contactMethod;
    }

    public Integer getStartDelayInMinutes() {
        return startDelayInMinutes;
    }

    public String getUrgency() {
        return urgency;
    }

    public static class Builder extends Resource.Builder<Builder> {
        private Resource contactMethod;
        private Integer startDelayInMinutes;
        private String urgency;

        public Builder setContactMethod(final Resource contactMethod) {
            this.contactMethod = contactMethod;
            return this;
        }

        public Builder setStartDelayInMinutes(final Integer startDelayInMinutes) {
            this.startDelayInMinutes = startDelayInMinutes;
            return this;
        }

        public Builder setUrgency(final String urgency) {
            this.urgency = urgency;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public NotificationRule build() {
            return new NotificationRule(this);
        }
    }

    /**
     * A reference to a notification rule: only the base resource fields (id, type, summary, self, html_url).
     */
    public static class Reference extends Resource {

        protected Reference(final Builder builder) {
            super(builder);
        }

        /**
         * Inside Reference the name Builder means this nested builder, so its getThis returns
         * Reference.Builder and build() makes a Reference, not a NotificationRule.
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
