/*
 * Holds an alert grouping setting, a mode and a timeout, as an immutable Serializable value built
 * through its Builder. Unlike the Resource types it has no Resource base, so it carries no id of
 * its own.
 */
package com.evmelin.api.v2.resources;

import java.io.Serializable;

/**
 * Time-based grouping of alerts into an incident.
 */
public class BasicAlertGrouping implements Serializable {

    private final String mode;
    /**
     * Integer rather than int, so an unset timeout stays null instead of 0.
     */
    private final Integer timeout;

    protected BasicAlertGrouping(final Builder builder) {
        this.mode = builder.mode;
        this.timeout = builder.timeout;
    }

    public String getMode() {
        return mode;
    }

    public Integer getTimeout() {
        return timeout;
    }

    public static class Builder {
        private String mode;
        private Integer timeout;

        public Builder setMode(final String mode) {
            this.mode = mode;
            return this;
        }

        public Builder setTimeout(final Integer timeout) {
            this.timeout = timeout;
            return this;
        }

        public BasicAlertGrouping build() {
            return new BasicAlertGrouping(this);
        }
    }
}
