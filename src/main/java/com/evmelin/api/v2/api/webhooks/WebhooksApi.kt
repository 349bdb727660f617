/*
 * Declares the one suspend call that fetches webhook subscriptions, wrapped in NetworkResponse
 * with no typed error body.
 */
package com.evmelin.api.v2.api.webhooks

import com.haroldadmin.cnradapter.NetworkResponse

/**
 * The account's webhook subscriptions.
 */
interface WebhooksApi {

    suspend fun getWebhookSubscriptions(): NetworkResponse<GetWebhookSubscriptionsDto, Unit>
}
