/*
 * Wraps one service with the base class's error; the nested builder gathers both, and build()
 * creates the immutable result.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.Service;

public final class ServiceWrapper extends Wrapper {

    private final Service service;

    private ServiceWrapper(final Builder builder) {
        super(builder);
        service = builder.service;
    }

    public Service getService() {
        return service;
    }

    public static class Builder extends Wrapper.Builder<Builder> {

        private Service service;

        /**
         * Returns this builder so setError from the base builder keeps the ServiceWrapper.Builder
         * type in a chain.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public ServiceWrapper build() {
            return new ServiceWrapper(this);
        }

        public Builder setService(final Service service) {
            this.service = service;
            return this;
        }

    }
}
