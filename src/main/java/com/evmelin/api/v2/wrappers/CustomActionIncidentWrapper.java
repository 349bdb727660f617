/*
 * Holds one custom action, which is set through Builder and copied by the constructor when build()
 * runs.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.CustomAction;

public final class CustomActionIncidentWrapper {
    private final CustomAction customAction;

    /**
     * Only customAction is read from the builder; the constructor keeps no other builder value.
     */
    public CustomActionIncidentWrapper(Builder builder) {
        this.customAction = builder.customAction;
    }

    public CustomAction getCustomAction() {
        return customAction;
    }

    public static class Builder extends Wrapper.Builder<Builder> {

        private CustomAction customAction;

        public Builder setCustomAction(CustomAction customAction) {
            this.customAction = customAction;
            return this;
        }


        /**
         * Returns this builder so base-builder chains keep the concrete Builder type.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public CustomActionIncidentWrapper build() {
            return new CustomActionIncidentWrapper(this);
        }
    }
}
