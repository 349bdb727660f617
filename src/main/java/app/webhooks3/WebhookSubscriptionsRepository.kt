/*
 * Loads webhook subscriptions and converts them into WebhookTarget items. It first asks the
 * provider for a WebhooksApi, then calls it and hands the response to the injected mapper through
 * mapResult.
 */
package app.webhooks3

import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapResult
import com.evmelin.api.v2.api.webhooks.GetWebhookSubscriptionsDto
import com.evmelin.api.v2.api.webhooks.WebhooksApi
import app.webhooks.WebhookTarget
import enums.Mapper

class WebhookSubscriptionsRepository(
    private val apiProvider: ApiProvider2<WebhooksApi>,
    private val mapper: Mapper<GetWebhookSubscriptionsDto, List<WebhookTarget>>
) : WebhookApi {

    override suspend fun getWebhookSubscriptions(): Result<List<WebhookTarget>> {
        // If getting the API fails, that failure is returned unchanged and no request is sent.
        return when (val provider = apiProvider.get()) {
            is Result.Success -> {
                provider.value.getWebhookSubscriptions().mapResult(
                    ::mapSubscriptions
                )
            }

            is Result.Failure -> provider
        }
    }

    /**
     * The mapper turns one subscriptions DTO into the whole target list.
     */
    private fun mapSubscriptions(subscriptions: GetWebhookSubscriptionsDto): List<WebhookTarget> =
        mapper.map(subscriptions)
}
