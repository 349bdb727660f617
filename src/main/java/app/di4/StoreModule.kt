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

class StoreModule {

    /**
     * New local instance per call.
     */
    fun provideLocalStore(): WebhookApi = LocalWebhookApi()

    fun provideRemoteStore(): Mapper = WebhookSubscriptionMapper()

    /**
     * Reading the api through this provider yields Failure rather than a thrown
     * NullPointerException.
     */
    fun provideCachedStore(api: ApiProvider): ApiProvider2 = SettingsProvider2(api)

    fun provideCompositeStore(provider: ApiProvider2, mapper: Mapper): WebhookApi =
        WebhookSubscriptionsRepository(provider, mapper)

    /**
     * Both are WebhookApi, so only argument order tells primary from backup, and a swap compiles
     * silently.
     */
    fun provideMergedStore(primary: WebhookApi, backup: WebhookApi): WebhookSubscriptionSource =
        WebhookSubscriptionCache(primary, backup)
}
