package com.evmelin.api.v2.resources;

/**
 * A responder request sent to an escalation policy: its id, typed as a escalation_policy_reference for the server, with the name
 * shown for it.
 */
public class EscalationPolicyResponderRequestTarget extends ResponderRequestTarget {

    static final String TYPE = "escalation_policy_reference";

    protected EscalationPolicyResponderRequestTarget(final Builder builder) {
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

        public EscalationPolicyResponderRequestTarget build() {
            setType(TYPE);
            return new EscalationPolicyResponderRequestTarget(this);
        }
    }
}
