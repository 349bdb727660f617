package com.evmelin.api.v2.api.webhooks

import com.squareup.moshi.Json

/**
 * The webhook subscriptions: where each delivers, and what it is filtered on (a service, a team or
 * the account).
 */
data class GetWebhookSubscriptionsDto(
    @Json(name = "webhook_subscriptions") val webhookSubscriptions: List<Webhook>
) {
    data class Webhook(
        val id: String?,
        @Json(name = "delivery_method") val deliveryMethod: DeliveryMethod,
        val filter: Filter
    ) {
        data class DeliveryMethod(val url: String)

        data class Filter(
            val id: String?,
            val type: Type?
        ) {
            enum class Type {
                @Json(name = "service_reference") SERVICE,
                @Json(name = "team_reference") TEAM,
                @Json(name = "account_reference") ACCOUNT
            }
        }
    }
}
