/*
 * Static-only Dagger factory that passes an ApiProvider2 and a Mapper to
 * StoreModule.provideCompositeStore and returns the non-null result as a WebhookApi.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.webhooks3.WebhookApi;
import app.lifecycle.flow.ApiProvider2;
import enums.Mapper;

public abstract class ProvideRecordFactory implements Factory {
    public static WebhookApi provideRecord(StoreModule storeModule, ApiProvider2 apiProvider2, Mapper mapper) {
        return (WebhookApi) Preconditions.checkNotNullFromProvides(storeModule.provideCompositeStore(apiProvider2, mapper));
    }
}
