package app.di4;

import Bg.d_2;
import Bg.f_2;
import app.webhooks2.WebhookSubscriptionSource;
import app.webhooks3.WebhookApi;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideSyncHandlerFactory implements d_2 {
    /**
     * Both stores share one type; the order is passed straight to provideMergedStore, and a swap
     * still compiles.
     */
    public static WebhookSubscriptionSource provideSyncHandler(StoreModule storeModule, WebhookApi webhookApi, WebhookApi webhookApi2) {
        return (WebhookSubscriptionSource) f_2.e(storeModule.provideMergedStore(webhookApi, webhookApi2));
    }
}
