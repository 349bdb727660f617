package com.evmelin.api.v2.resources;

import java.util.List;

/**
 * An escalation policy: who is notified, in which order, for a service.
 */
public class EscalationPolicy extends Resource {

    private final String name;
    private final String description;
    private final List<OnCall> onCall;

    protected EscalationPolicy(final Builder builder) {
        super(builder);
        this.name = builder.name;
        this.description = builder.description;
        this.onCall = builder.onCall;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Who is on call now on this policy, one entry per user and level (read when the policy is
     * fetched with the oncalls include).
     */
    public List<OnCall> getOnCall() {
        return onCall;
    }

    public static class Builder extends Resource.Builder<Builder> {
        private String name;
        private String description;
        private List<OnCall> onCall;

        public Builder setName(final String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(final String description) {
            this.description = description;
            return this;
        }

        public Builder setOnCall(final List<OnCall> onCall) {
            this.onCall = onCall;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public EscalationPolicy build() {
            return new EscalationPolicy(this);
        }
    }
}
