/*
 * Holds one responder request on an incident as final fields. The constructor is private, so the
 * nested Builder is the only way to create one. The Builder inherits the setters of
 * Resource.Builder, but the constructor copies only the seven fields declared here, so values set
 * through inherited setters do not reach the built object. getState parses the stored state string
 * on each call.
 */
package com.evmelin.api.v2.resources;

import java.io.Serializable;

import org.joda.time.DateTime;

/**
 * IncidentResponder Resource
 */
public class IncidentResponder implements Serializable {

    /**
     * The raw state string, which is turned into a ResponderState only when getState is called.
     */
    private final String state;
    private final ExtendedResource user;
    private final Resource requester;
    private final DateTime requestedAt;
    private final DateTime updatedAt;
    private final String message;
    private final Resource incident;

    public Resource getIncident() {
        return incident;
    }

    public String getMessage() {
        return message;
    }

    public DateTime getRequestedAt() {
        return requestedAt;
    }

    public Resource getRequester() {
        return requester;
    }

    /**
     * Returns the user field.
     */
    public ExtendedResource getResponder() {
        return user;
    }

    public ResponderState getState() {
        return ResponderState.fromString(state);
    }

    public DateTime getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Constructs an IncidentResponder from the given {@link Builder}
     */
    private IncidentResponder(Builder builder) {
        // No super(builder) call, because this class is not a Resource, so no fields from
        // Resource.Builder are kept.
        this.state = builder.state;
        this.user = builder.user;
        this.requester = builder.requester;
        this.requestedAt = builder.requestedAt;
        this.updatedAt = builder.updatedAt;
        this.message = builder.message;
        this.incident = builder.incident;
    }

    /**
     * Builder to build {@link IncidentResponder}.
     */
    public static class Builder extends Resource.Builder<Builder> {

        private String state;
        private ExtendedResource user;
        private Resource requester;
        private DateTime requestedAt;
        private DateTime updatedAt;
        private String message;
        private Resource incident;

        public IncidentResponder build() {
            return new IncidentResponder(this);
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        /**
         * Accepts only an IncidentLegacy and stores it as a plain Resource, so getIncident returns
         * it typed as Resource.
         */
        public Builder setIncident(IncidentLegacy incident) {
            this.incident = incident;
            // Returns this directly, which is the same object getThis returns.
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setRequestedAt(DateTime requestedAt) {
            this.requestedAt = requestedAt;
            return this;
        }

        public Builder setRequester(Resource requester) {
            this.requester = requester;
            return this;
        }

        public Builder setResponder(ExtendedResource user) {
            this.user = user;
            return this;
        }

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setUpdatedAt(DateTime updatedAt) {
            this.updatedAt = updatedAt;
            return this;
        }
    }

}
