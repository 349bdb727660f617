/*
 * Wraps one IncidentLegacy record immutably: Builder holds it until build(), and the private
 * constructor copies it after the base Wrapper constructor has run.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.IncidentLegacy;

public final class IncidentWrapper extends Wrapper {

    private final IncidentLegacy incident;

    public IncidentLegacy getIncident() {
        return incident;
    }

    private IncidentWrapper(Builder builder) {
        super(builder);
        this.incident = builder.incident;
    }

    public static class Builder extends Wrapper.Builder<Builder> {

        private IncidentLegacy incident;

        public Builder setIncident(IncidentLegacy incident) {
            this.incident = incident;
            return this;
        }

        /**
         * Returns this so the generic base builder yields this concrete Builder type.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public IncidentWrapper build() {
            return new IncidentWrapper(this);
        }
    }
}
