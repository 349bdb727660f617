package com.evmelin.api.v2.resources;

/**
 * A target (user or escalation policy) that a responder request can be sent to.
 */
public class ResponderRequestTarget extends Resource {

    protected ResponderRequestTarget(final Builder builder) {
        super(builder);
    }

    public static class Builder extends Resource.Builder<Builder> {
        @Override
        protected Builder getThis() {
            return this;
        }

        public ResponderRequestTarget build() {
            return new ResponderRequestTarget(this);
        }
    }
}
