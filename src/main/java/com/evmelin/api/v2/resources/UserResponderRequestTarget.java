package com.evmelin.api.v2.resources;

/**
 * A responder request sent to a user: its id, typed as a user_reference for the server, with the name
 * shown for it.
 */
public class UserResponderRequestTarget extends ResponderRequestTarget {

    static final String TYPE = "user_reference";

    protected UserResponderRequestTarget(final Builder builder) {
        super(builder, builder.displayText);
    }

    public static class Builder extends Resource.Builder<Builder> {
        private String displayText;

        public Builder setDisplayText(final String displayText) {
            this.displayText = displayText;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public UserResponderRequestTarget build() {
            setType(TYPE);
            return new UserResponderRequestTarget(this);
        }
    }
}
