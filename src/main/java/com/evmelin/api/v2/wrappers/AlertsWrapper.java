/*
 * Holds one page of alerts plus the pagination data from PaginatedWrapper. The superclass
 * constructor copies limit, offset, more and total from the same builder before this class copies
 * the alert list.
 */
package com.evmelin.api.v2.wrappers;

import com.evmelin.api.v2.resources.incidents.Alert;

import java.util.List;

public final class AlertsWrapper extends PaginatedWrapper {

    private final List<Alert> alerts;

    public List<Alert> getAlerts() {
        return alerts;
    }

    private AlertsWrapper(Builder builder) {
        super(builder);

        this.alerts = builder.alerts;
    }

    public static class Builder extends PaginatedWrapper.Builder<Builder> {
        private List<Alert> alerts;

        public Builder setAlerts(List<Alert> alerts) {
            this.alerts = alerts;
            return this;
        }

        /**
         * Lets setLimit, setOffset, setMore and setTotal return this Builder for chaining.
         */
        @Override
        protected Builder getThis() {
            return this;
        }

        public AlertsWrapper build() {
            return new AlertsWrapper(this);
        }
    }
}
