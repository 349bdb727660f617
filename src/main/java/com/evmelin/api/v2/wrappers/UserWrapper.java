/*
 * Wraps a single user with the base class's error, set through a nested builder; build() can be
 * called repeatedly, and each call yields a new wrapper from the builder's current values.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.User;

public final class UserWrapper extends Wrapper {

    private final User user;

    private UserWrapper(final Builder builder) {
        super(builder);
        user = builder.user;
    }

    public User getUser() {
        return user;
    }


    public static class Builder extends Wrapper.Builder<Builder> {

        private User user;

        @Override
        protected Builder getThis() {
            return this;
        }

        public UserWrapper build() {
            return new UserWrapper(this);
        }

        public Builder setUser(final User user) {
            this.user = user;
            return this;
        }
    }
}
