/*
 * Maps WebhooksApi onto a GET of the host-root /webhook_subscriptions path, ignoring any path in
 * the base URL. The reply is read into GetWebhookSubscriptionsDto.
 */
package com.evmelin.api.v2.api.retrofit.webhooks

import com.evmelin.api.v2.api.moshi.MoshiApi
import com.evmelin.api.v2.api.webhooks.GetWebhookSubscriptionsDto
import com.evmelin.api.v2.api.webhooks.WebhooksApi
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.GET

/**
 * The Retrofit requests of [WebhooksApi].
 */
interface RetrofitWebhooksApi : WebhooksApi {

    @MoshiApi
    @GET("/webhook_subscriptions")
    override suspend fun getWebhookSubscriptions(): NetworkResponse<GetWebhookSubscriptionsDto, Unit>
}
