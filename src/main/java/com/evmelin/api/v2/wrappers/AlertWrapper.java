/*
 * Wraps one alert in an immutable object: Builder.setAlert stores the value, and build() passes
 * the builder to the private constructor, which copies it.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.incidents.Alert;

public final class AlertWrapper extends Wrapper {

    private final Alert alert;

    public Alert getAlert() {
        return alert;
    }

    private AlertWrapper(Builder builder) {
        super(builder);
        this.alert = builder.alert;
    }

    public static class Builder extends Wrapper.Builder<Builder> {

        private Alert alert;

        public Builder setAlert(Alert alert) {
            this.alert = alert;
            return this;
        }

        /**
         * Self-type hook that lets the generic base builder return this concrete Builder.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public AlertWrapper build() {
            return new AlertWrapper(this);
        }
    }
}
