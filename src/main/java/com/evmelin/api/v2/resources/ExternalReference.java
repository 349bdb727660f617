package com.evmelin.api.v2.resources;

import java.io.Serializable;

/**
 * A link from an incident to a record in another system, created through a webhook. sync is
 * null when the server did not say; only an explicit false means the record is not synced.
 */
public class ExternalReference implements Serializable {

    private Boolean sync;
    private Webhook webhook;

    public Boolean getSync() {
        return sync;
    }

    public void setSync(final Boolean sync) {
        this.sync = sync;
    }

    public Webhook getWebhook() {
        return webhook;
    }

    public void setWebhook(final Webhook webhook) {
        this.webhook = webhook;
    }
}
