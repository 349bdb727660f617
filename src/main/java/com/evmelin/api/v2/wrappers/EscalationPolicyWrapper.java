/*
 * Wraps a single escalation policy as an immutable value. Builder stores it until build() passes
 * the builder to the private constructor, which runs the Wrapper constructor first and then copies
 * the policy.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.EscalationPolicy;

public final class EscalationPolicyWrapper extends Wrapper {
    private final EscalationPolicy escalationPolicy;

    public EscalationPolicy getEscalationPolicy() {
        return escalationPolicy;
    }

    private EscalationPolicyWrapper(Builder builder) {
        super(builder);
        this.escalationPolicy = builder.escalationPolicy;
    }

    public static class Builder extends Wrapper.Builder<Builder> {

        private EscalationPolicy escalationPolicy;

        public Builder setEscalationPolicy(EscalationPolicy escalationPolicy) {

            this.escalationPolicy = escalationPolicy;
            return this;
        }

        /**
         * Self-type return so chained calls on the base builder stay typed as this Builder.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public EscalationPolicyWrapper build() {
            return new EscalationPolicyWrapper(this);
        }
    }
}
