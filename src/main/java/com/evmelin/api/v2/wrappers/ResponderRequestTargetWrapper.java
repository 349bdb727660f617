/*
 * Wraps one responder request target; AddResponderWrapper holds a list of these wrappers. Builder
 * stores the target, and build() copies it into the final field through the private constructor
 * after the base Wrapper constructor has run.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.ResponderRequestTarget;

public final class ResponderRequestTargetWrapper extends Wrapper {

    private final ResponderRequestTarget responderRequestTarget;

    public ResponderRequestTarget getResponderRequestTarget() {
        return responderRequestTarget;
    }

    private ResponderRequestTargetWrapper(Builder builder) {
        super(builder);
        this.responderRequestTarget = builder.responderRequestTarget;
    }

    public static class Builder extends Wrapper.Builder<Builder> {

        private ResponderRequestTarget responderRequestTarget;

        public Builder setResponderRequestTarget(ResponderRequestTarget responderRequestTarget) {
            this.responderRequestTarget = responderRequestTarget;
            return this;
        }

        /**
         * Returns this so the generic base builder yields this concrete Builder type in chained
         * calls.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public ResponderRequestTargetWrapper build() {
            return new ResponderRequestTargetWrapper(this);
        }
    }
}
