/*
 * Adds no fields of its own: its builder has no setters beyond those it inherits, so build hands
 * the builder straight to Resource's constructor.
 */
package com.evmelin.api.v2.resources.incidents;

import com.evmelin.api.v2.resources.Resource;

/**
 * The user or service that last changed the incident status.
 */
public class LastStatusChangeBy extends Resource {

    protected LastStatusChangeBy(final Builder builder) {
        super(builder);
    }

    public static class Builder extends Resource.Builder<Builder> {
        /**
         * Supplies the concrete builder type for Resource.Builder<Builder>.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public LastStatusChangeBy build() {
            return new LastStatusChangeBy(this);
        }
    }
}
