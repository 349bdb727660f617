/*
 * Holds a request for responders as an immutable value: the incident and the requester as base
 * resources, when it was made, its message and the targets it went to. ResponderRequest.Builder
 * collects these in any order, and build() copies them into the protected constructor. Like
 * OnCall, it is not a Resource, so it has no id of its own.
 */
package com.evmelin.api.v2.resources;

import java.io.Serializable;
import java.util.List;
import org.joda.time.DateTime;

/**
 * A request that responders join an incident.
 */
public class ResponderRequest implements Serializable {

    private final Resource incident;
    private final Resource requester;
    private final DateTime requestedAt;
    private final String message;
    /**
     * The list is stored just as the builder was given it, not copied, so later changes to that
     * list show through this getter; it is null when never set.
     */
    private final List<ResponderRequestTarget> responderRequestTargets;

    protected ResponderRequest(final Builder builder) {
        this.incident = builder.incident;
        this.requester = builder.requester;
        this.requestedAt = builder.requestedAt;
        this.message = builder.message;
        this.responderRequestTargets = builder.responderRequestTargets;
    }

    public Resource getIncident() {
        return incident;
    }

    public Resource getRequester() {
        return requester;
    }

    public DateTime getRequestedAt() {
        return requestedAt;
    }

    public String getMessage() {
        return message;
    }

    public List<ResponderRequestTarget> getResponderRequestTargets() {
        return responderRequestTargets;
    }

    public static class Builder {
        private Resource incident;
        private Resource requester;
        private DateTime requestedAt;
        private String message;
        private List<ResponderRequestTarget> responderRequestTargets;

        public Builder setIncident(final Resource incident) {
            this.incident = incident;
            return this;
        }

        public Builder setRequester(final Resource requester) {
            this.requester = requester;
            return this;
        }

        public Builder setRequestedAt(final DateTime requestedAt) {
            this.requestedAt = requestedAt;
            return this;
        }

        public Builder setMessage(final String message) {
            this.message = message;
            return this;
        }

        public Builder setResponderRequestTargets(final List<ResponderRequestTarget> responderRequestTargets) {
            this.responderRequestTargets = responderRequestTargets;
            return this;
        }

        /**
         * No field is required; a builder with nothing set yields a request whose getters all
         * return null.
         */
        public ResponderRequest build() {
            return new ResponderRequest(this);
        }
    }
}
