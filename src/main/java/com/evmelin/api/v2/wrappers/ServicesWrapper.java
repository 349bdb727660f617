/*
 * Holds a list of services on top of the paginated base, filled through a nested builder whose
 * build() hands its field to the private constructor.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.Service;

import java.util.List;

public final class ServicesWrapper extends PaginatedWrapper {

    private final List<Service> services;

    private ServicesWrapper(final Builder builder) {
        super(builder);
        services = builder.services;
    }

    public List<Service> getServices() {
        return services;
    }

    public static class Builder extends PaginatedWrapper.Builder<Builder> {

        private List<Service> services;

        @Override
        protected Builder getThis() {
            return this;
        }

        public ServicesWrapper build() {
            return new ServicesWrapper(this);
        }

        /**
         * The list reference is kept as passed, so changes the caller later makes to it show
         * through getServices().
         */
        public Builder setServices(final List<Service> services) {
            this.services = services;
            return this;
        }

    }
}
