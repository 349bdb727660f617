/*
 * Carries a responder request's message, requester ID and list of targets as immutable values.
 * Builder collects the three values through chained setters. build() passes the builder to the
 * private constructor, which copies each field once after the base Wrapper constructor has run.
 * The target list is stored by reference, so the built object and the caller share the same list
 * instance.
 */
package com.evmelin.api.v2.wrappers;

import java.util.List;

import app.strings.TextDecoder;

public final class AddResponderWrapper extends Wrapper {
    private final String message;
    private final String requesterId;
    private final List<ResponderRequestTargetWrapper> responderRequestTargets;

    /** Returns the responder request message. */
    public String getMessage() {
        return message;
    }

    /** Returns the user ID of the requester. */
    public String getRequesterId() {
        return requesterId;
    }

    /** Returns the list of targets from whom responses are being requested. */
    public List<ResponderRequestTargetWrapper> getResponderRequestTargets() {
        return responderRequestTargets;
    }

    private AddResponderWrapper(Builder builder) {
        super(builder);

        this.message = builder.message;
        this.requesterId = builder.requesterId;
        this.responderRequestTargets = builder.responderRequestTargets;
    }

    public static class Builder extends Wrapper.Builder<Builder> {
        private String message;
        private String requesterId;
        private List<ResponderRequestTargetWrapper> responderRequestTargets;

        public Builder setMessage(String message) {
            // A null message is replaced by the text TextDecoder.decode returns for a fixed key,
            // so message stays null only if setMessage is never called. Any non-null value,
            // including an empty string, is kept as given.
            this.message = (message == null ? TextDecoder.decode("jQ5qJ") : message);
            return this;
        }

        public Builder setRequesterId(String requesterId) {
            this.requesterId = requesterId;
            return this;
        }

        public Builder setResponderRequestTargets(
                List<ResponderRequestTargetWrapper> responderRequestTargets) {
            // The list is stored unchanged with no null or empty check, and
            // getResponderRequestTargets returns that same reference.
            this.responderRequestTargets = responderRequestTargets;
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        public AddResponderWrapper build() {
            return new AddResponderWrapper(this);
        }
    }
}
