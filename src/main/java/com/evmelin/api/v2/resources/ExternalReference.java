package com.evmelin.api.v2.resources;

import java.io.Serializable;

/**
 * A link from an incident to a record in another system, created through a webhook.
 */
public class ExternalReference implements Serializable {

    private final String externalId;
    private final String summary;
    private final Webhook webhook;
    private final String externalUrl;

    protected ExternalReference(final Builder builder) {
        this.externalId = builder.externalId;
        this.summary = builder.summary;
        this.webhook = builder.webhook;
        this.externalUrl = builder.externalUrl;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getSummary() {
        return summary;
    }

    public Webhook getWebhook() {
        return webhook;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public static class Builder {
        private String externalId;
        private String summary;
        private Webhook webhook;
        private String externalUrl;

        public Builder setExternalId(final String externalId) {
            this.externalId = externalId;
            return this;
        }

        public Builder setSummary(final String summary) {
            this.summary = summary;
            return this;
        }

        public Builder setWebhook(final Webhook webhook) {
            this.webhook = webhook;
            return this;
        }

        public Builder setExternalUrl(final String externalUrl) {
            this.externalUrl = externalUrl;
            return this;
        }

        public ExternalReference build() {
            return new ExternalReference(this);
        }
    }
}
