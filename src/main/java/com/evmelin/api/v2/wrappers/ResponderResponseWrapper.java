/*
 * Holds a responder's user ID, state and message as an immutable value built through a nested
 * builder. The builder collects each field, and build() hands the builder to the private
 * constructor, which copies those fields and lets the base class take the error. Equality and
 * hashing use only the three fields declared here.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.ResponderState;

import java.util.Objects;

import app.strings.TextDecoder;

public final class ResponderResponseWrapper extends Wrapper {

    private final String userId;
    private final ResponderState state;
    private final String message;

    private ResponderResponseWrapper(final Builder builder) {
        super(builder);
        userId = builder.userId;
        state = builder.state;
        message = builder.message;
    }

    /**
     * Get the responder's user ID.
     *
     * @return User ID of the responder
     * */
    public String getUserId() {
        return userId;
    }

    /**
     * Get responder state.
     *
     * @return Responder state
     * */
    public ResponderState getState() {
        return state;
    }

    /**
     * Get optional message.
     *
     * @return Message
     * */
    public String getMessage() {
        return message;
    }

    @Override
    public boolean equals(final Object other) {
        // Two wrappers are equal when both are exactly this class, their user IDs and messages
        // match by equals, and their states are the same reference; the inherited error plays no
        // part.
        return this == other
                || other != null && getClass() == other.getClass() && Objects.equals(userId, ((ResponderResponseWrapper) other).userId)
                && state == ((ResponderResponseWrapper) other).state
                && Objects.equals(message, ((ResponderResponseWrapper) other).message);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal wrappers always hash alike.
        return Objects.hash(userId, state, message);
    }

    public static class Builder extends Wrapper.Builder<Builder> {

        private String userId;
        private ResponderState state;
        private String message;

        @Override
        protected Builder getThis() {
            return this;
        }

        public Builder setUserId(final String userId) {
            this.userId = userId;
            return this;
        }

        public Builder setState(final ResponderState state) {
            this.state = state;
            return this;
        }

        public Builder setMessage(final String message) {
            // A null message is replaced by the text TextDecoder yields for the fixed key; if
            // setMessage is never called, the field stays null.
            this.message = message == null ? TextDecoder.decode("jQ5jn") : message;
            return this;
        }

        public ResponderResponseWrapper build() {
            return new ResponderResponseWrapper(this);
        }

    }
}
