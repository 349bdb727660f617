/*
 * Holds an incident's details text as an immutable Serializable value built through its Builder.
 */
package com.evmelin.api.v2.resources;

import java.io.Serializable;

/**
 * The body of an incident: its details text.
 */
public class IncidentBody implements Serializable {

    private final String details;

    /**
     * details is copied from the builder once; an unset value stays null.
     */
    protected IncidentBody(final Builder builder) {
        this.details = builder.details;
    }

    public String getDetails() {
        return details;
    }

    public static class Builder {
        private String details;

        public Builder setDetails(final String details) {
            this.details = details;
            return this;
        }

        public IncidentBody build() {
            return new IncidentBody(this);
        }
    }
}
