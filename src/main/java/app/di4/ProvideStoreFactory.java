/*
 * Static-only Dagger factory that passes an ApiProvider2 and two Mappers, in that order, to
 * AnalyticsModule2.provideStatsSource and returns the non-null result as a CustomFieldsSource.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.customfields.CustomFieldsSource;
import app.lifecycle.flow.ApiProvider2;
import enums.Mapper;

public abstract class ProvideStoreFactory implements Factory {
    public static CustomFieldsSource provideStore(AnalyticsModule2 analyticsModule, ApiProvider2 apiProvider2, Mapper mapper, Mapper mapper2) {
        return (CustomFieldsSource) Preconditions.checkNotNullFromProvides(analyticsModule.provideStatsSource(apiProvider2, mapper, mapper2));
    }
}
