/*
 * Wraps the Webhook of a custom action in an immutable Serializable value built through its
 * Builder.
 */
package com.evmelin.api.v2.resources;

import java.io.Serializable;

/**
 * A custom incident action: the webhook to trigger.
 */
public class CustomAction implements Serializable {

    /**
     * Held by reference; serializing a CustomAction whose Webhook is not Serializable throws
     * NotSerializableException.
     */
    private final Webhook webhook;

    protected CustomAction(final Builder builder) {
        this.webhook = builder.webhook;
    }

    public Webhook getWebhook() {
        return webhook;
    }

    public static class Builder {
        private Webhook webhook;

        public Builder setWebhook(final Webhook webhook) {
            this.webhook = webhook;
            return this;
        }

        public CustomAction build() {
            return new CustomAction(this);
        }
    }
}
