/*
 * Wraps one incident responder: Builder.setIncidentResponder stores it, and build() copies it into
 * the immutable field through the private constructor.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.IncidentResponder;

public final class IncidentResponderWrapper extends Wrapper {

    /**
     * The field is named incidentsResponder, which differs from the accessor name, so anything
     * that maps by field name sees that spelling.
     */
    private final IncidentResponder incidentsResponder;

    public IncidentResponder getIncidentResponder() {
        return incidentsResponder;
    }

    private IncidentResponderWrapper(Builder builder) {
        super(builder);
        this.incidentsResponder = builder.incidentsResponder;
    }

    public static class Builder extends Wrapper.Builder<Builder> {

        private IncidentResponder incidentsResponder;

        public Builder setIncidentResponder(IncidentResponder incidentsResponder) {
            this.incidentsResponder = incidentsResponder;
            return this;
        }

        /**
         * Returns this so the generic base builder yields this concrete Builder.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public IncidentResponderWrapper build() {
            return new IncidentResponderWrapper(this);
        }
    }
}
