package app.webhooks2

import app.lifecycle.flow.Result
import app.webhooks.WebhookTarget as WebhookSubscription

/**
 * The webhook subscriptions that concern a service.
 */
interface WebhookSubscriptionSource {
    suspend fun fetchSubscriptions(serviceId: String): Result<List<WebhookSubscription>>
}
