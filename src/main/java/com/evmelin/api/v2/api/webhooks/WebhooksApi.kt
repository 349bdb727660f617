package com.evmelin.api.v2.api.webhooks

import com.haroldadmin.cnradapter.NetworkResponse as ApiResponse

/**
 * The account's webhook subscriptions.
 */
interface WebhooksApi {

    suspend fun getWebhookSubscriptions(): ApiResponse<GetWebhookSubscriptionsDto, Unit>
}
