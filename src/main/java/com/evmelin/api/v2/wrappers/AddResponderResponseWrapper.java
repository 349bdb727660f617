/*
 * Holds a single responder request as an immutable result. Callers set the request on Builder,
 * then build() hands the builder to the private constructor, which copies the value once after the
 * base Wrapper constructor has run.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.ResponderRequest;

public final class AddResponderResponseWrapper extends Wrapper {
    private final ResponderRequest responderRequest;

    public ResponderRequest getResponderRequest() {
        return responderRequest;
    }

    private AddResponderResponseWrapper(Builder builder) {
        super(builder);

        this.responderRequest = builder.responderRequest;
    }

    public static class Builder extends Wrapper.Builder<Builder> {
        private ResponderRequest responderRequest;

        public Builder setResponderRequest(ResponderRequest responderRequest) {
            this.responderRequest = responderRequest;
            return this;
        }

        /**
         * Returns the builder itself so the generic base builder can hand back this concrete
         * Builder type in chained calls.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public AddResponderResponseWrapper build() {
            return new AddResponderResponseWrapper(this);
        }
    }
}
