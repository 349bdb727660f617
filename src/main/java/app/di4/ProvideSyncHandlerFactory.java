/*
 * Static-only Dagger factory that hands two WebhookApi values, in parameter order, to
 * StoreModule.provideMergedStore and returns the non-null WebhookSubscriptionSource.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.webhooks2.WebhookSubscriptionSource;
import app.webhooks3.WebhookApi;

public abstract class ProvideSyncHandlerFactory implements Factory {
    public static WebhookSubscriptionSource provideSyncHandler(StoreModule storeModule, WebhookApi webhookApi, WebhookApi webhookApi2) {
        return (WebhookSubscriptionSource) Preconditions.checkNotNullFromProvides(storeModule.provideMergedStore(webhookApi, webhookApi2));
    }
}
