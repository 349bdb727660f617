/*
 * A page of IncidentLegacy records plus the pagination limit, offset, more flag and total from
 * PaginatedWrapper. All of them are set on one Builder and copied into final fields by the private
 * constructor.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.IncidentLegacy;

import java.util.List;

public final class IncidentsWrapper extends PaginatedWrapper {

    private final List<IncidentLegacy> incidents;

    public List<IncidentLegacy> getIncidents() {
        return incidents;
    }

    private IncidentsWrapper(Builder builder) {
        super(builder);

        this.incidents = builder.incidents;
    }

    public static class Builder extends PaginatedWrapper.Builder<Builder> {
        private List<IncidentLegacy> incidents;

        public Builder setIncidents(List<IncidentLegacy> incidents) {
            this.incidents = incidents;
            return this;
        }

        /**
         * PaginatedWrapper.Builder needs this method, because its paging setters return getThis().
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public IncidentsWrapper build() {
            return new IncidentsWrapper(this);
        }
    }
}
