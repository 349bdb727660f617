package app.di4;

import Bg.d_2;
import Bg.f_2;
import app.customfields.CustomFieldStore;
import app.lifecycle.flow.ApiProvider2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideStoreFactory implements d_2 {
    /**
     * The two Mapper arguments share one type, so provideStatsSource receives them strictly by
     * position.
     */
    public static CustomFieldStore provideStore(AnalyticsModule2 analyticsModule, ApiProvider2 apiProvider2, Mapper mapper, Mapper mapper2) {
        return (CustomFieldStore) f_2.e(analyticsModule.provideStatsSource(apiProvider2, mapper, mapper2));
    }
}
