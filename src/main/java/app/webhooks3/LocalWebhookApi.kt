package app.webhooks3

import app.lifecycle.flow.Result
import app.webhooks.WebhookTarget as WebhookSubscription

/**
 * The webhook subscriptions held on the device, for use without a server: hands back the
 * subscriptions it was given (none by default), in their order.
 */
class LocalWebhookApi(
    private val subscriptions: List<WebhookSubscription> = emptyList()
) : WebhookApi {
    override suspend fun getWebhookSubscriptions(): Result<List<WebhookSubscription>> =
        Result.Success(subscriptions)
}
