package app.di4;

import Bg.d_2;
import Bg.f_2;
import app.webhooks3.WebhookApi;
import app.lifecycle.flow.ApiProvider2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideRecordFactory implements d_2 {
    /**
     * Arguments go to provideCompositeStore in the order they are received.
     */
    public static WebhookApi provideRecord(StoreModule storeModule, ApiProvider2 apiProvider2, Mapper mapper) {
        return (WebhookApi) f_2.e(storeModule.provideCompositeStore(apiProvider2, mapper));
    }
}
