/*
 * Holds a list of webhooks on top of the paginated base, built through a nested builder whose
 * build() passes itself to the private constructor.
 */
package com.evmelin.api.v2.wrappers;


import com.google.gson.annotations.SerializedName;
import com.evmelin.api.v2.resources.Webhook;

import java.util.List;

public class WebhooksWrapper extends PaginatedWrapper {

    /**
     * Gson uses the JSON key webhooks for this field, which matches the field name.
     */
    @SerializedName("webhooks")
    private final List<Webhook> webhooks;

    private WebhooksWrapper(final Builder builder) {
        super(builder);
        webhooks = builder.webhooks;
    }

    public List<Webhook> getWebhooks() {
        return webhooks;
    }

    public static class Builder extends PaginatedWrapper.Builder<Builder> {

        private List<Webhook> webhooks;

        @Override
        protected Builder getThis() {
            return this;
        }

        public WebhooksWrapper build() {
            return new WebhooksWrapper(this);
        }

        /**
         * Stores the list reference as given, without copying.
         */
        public Builder setWebhooks(final List<Webhook> webhooks) {
            this.webhooks = webhooks;
            return this;
        }
    }
}
