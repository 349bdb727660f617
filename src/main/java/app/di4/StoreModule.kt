/*
 * Wires webhook subscriptions. LocalWebhookApi and a repository built from an ApiProvider2 and a
 * DTO-to-WebhookTarget mapper are both WebhookApi instances, and provideMergedStore combines them
 * into a WebhookSubscriptionCache.
 */
package app.di4

import api.ApiProvider
import app.lifecycle.flow.ApiProvider2
import app.webhooks.WebhookSubscriptionMapper
import app.webhooks2.WebhookSubscriptionCache
import app.webhooks2.WebhookSubscriptionSource
import app.webhooks3.LocalWebhookApi
import app.webhooks3.WebhookApi
import app.webhooks3.WebhookSubscriptionsRepository
import enums.Mapper
import app.webhooks.WebhookTarget
import com.evmelin.api.v2.api.PagerDutyApi
import com.evmelin.api.v2.api.webhooks.GetWebhookSubscriptionsDto
import com.evmelin.api.v2.api.webhooks.WebhooksApi

class StoreModule {

    fun provideLocalStore(): WebhookApi = LocalWebhookApi()

    fun provideRemoteStore(): Mapper<GetWebhookSubscriptionsDto, List<WebhookTarget>> = WebhookSubscriptionMapper()

    /**
     * SettingsProvider2 returns the api as a Result, turning a NullPointerException into a
     * Result.Failure.
     */
    fun provideCachedStore(api: ApiProvider): ApiProvider2<PagerDutyApi> = SettingsProvider2(api)

    fun provideCompositeStore(provider: ApiProvider2<WebhooksApi>, mapper: Mapper<GetWebhookSubscriptionsDto, List<WebhookTarget>>): WebhookApi =
        WebhookSubscriptionsRepository(provider, mapper)

    /**
     * primary and backup share the WebhookApi type, so their argument order decides which one the
     * cache treats as primary.
     */
    fun provideMergedStore(primary: WebhookApi, backup: WebhookApi): WebhookSubscriptionSource =
        WebhookSubscriptionCache(primary, backup)
}
