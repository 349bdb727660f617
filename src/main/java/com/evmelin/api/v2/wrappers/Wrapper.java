package com.evmelin.api.v2.wrappers;

import errors.ApiError;

/**
 * Abstract class for all wrappers.
 *
 * Carries the error returned with a response.
 * */

public abstract class Wrapper {

    private final ApiError error;

    protected Wrapper(final Builder builder) {
        error = builder.error;
    }

    public ApiError getError() {
        return error;
    }

    /**
     * getThis returns the concrete builder type, so setError chains with subclass setters, e.g.
     * setError(e).setUser(u).build().
     */
    public abstract static class Builder<T extends Builder<T>> {
        private ApiError error;

        public T setError(final ApiError error) {
            this.error = error;
            return getThis();
        }

        protected abstract T getThis();
    }

}
