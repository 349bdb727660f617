/*
 * A page of escalation policies together with the limit, offset, more and total fields inherited
 * from PaginatedWrapper. Builder gathers both sets of values, and build() hands them to the
 * private constructor in one step.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.EscalationPolicy;

import java.util.List;

public final class EscalationPoliciesWrapper extends PaginatedWrapper {
    private final List<EscalationPolicy> escalationPolicies;

    public List<EscalationPolicy> getEscalationPolicies() {
        return escalationPolicies;
    }

    private EscalationPoliciesWrapper(Builder builder) {
        super(builder);
        this.escalationPolicies = builder.escalationPolicies;
    }

    public static class Builder extends PaginatedWrapper.Builder<Builder> {

        private List<EscalationPolicy> escalationPolicies;

        /**
         * The list reference is stored unchanged, and a null leaves getEscalationPolicies
         * returning null.
         */
        public Builder setEscalationPolicies(List<EscalationPolicy> policies) {
            this.escalationPolicies = policies;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public EscalationPoliciesWrapper build() {
            return new EscalationPoliciesWrapper(this);
        }
    }
}
