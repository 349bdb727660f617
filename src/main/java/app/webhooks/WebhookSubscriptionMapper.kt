/*
 * Converts a webhook subscriptions response into WebhookTarget values, one per subscription and in
 * the same order, each keeping its delivery url.
 */
package app.webhooks

import com.evmelin.api.v2.api.webhooks.GetWebhookSubscriptionsDto
import enums.Mapper

class WebhookSubscriptionMapper : Mapper<GetWebhookSubscriptionsDto, List<WebhookTarget>> {
    override fun map(dto: GetWebhookSubscriptionsDto): List<WebhookTarget> {
        return dto.webhookSubscriptions.map {
            // Only service-scoped subscriptions carry a service id
            val serviceId = it.filter
                .takeIf { filter -> filter.type == GetWebhookSubscriptionsDto.Webhook.Filter.Type.SERVICE }
                ?.id
            // Nothing is deduplicated: two subscriptions with the same url and service id produce
            // two equal targets.
            WebhookTarget(
                url = it.deliveryMethod.url,
                serviceId = serviceId,
            )
        }
    }
}
