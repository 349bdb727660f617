package com.evmelin.api.v2.resources;

/**
 * A target (user or escalation policy) that a responder request can be sent to.
 */
public class ResponderRequestTarget extends Resource {

    /** The name shown for the target (a user's or policy's summary). */
    private final String displayText;

    protected ResponderRequestTarget(final Builder builder) {
        super(builder);
        this.displayText = null;
    }

    protected ResponderRequestTarget(final Resource.Builder<?> builder, final String displayText) {
        super(builder);
        this.displayText = displayText;
    }

    public String getDisplayText() {
        return displayText;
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
