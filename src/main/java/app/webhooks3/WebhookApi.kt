/*
 * Fetches the account's webhook subscriptions as a Result; LocalWebhookApi answers from its given
 * list.
 */
package app.webhooks3

import app.lifecycle.flow.Result
import app.webhooks.WebhookTarget as WebhookSubscription

/**
 * The account's webhook subscriptions.
 */
interface WebhookApi {
    /**
     * LocalWebhookApi always returns Success, with an empty list by default.
     */
    suspend fun getWebhookSubscriptions(): Result<List<WebhookSubscription>>
}
