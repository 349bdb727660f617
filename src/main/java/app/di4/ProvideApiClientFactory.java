/*
 * Static-only Dagger factory: provideApiClient returns AnalyticsModule2.provideEventSink(),
 * throwing NullPointerException when that result is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideApiClientFactory implements Factory {
    public static Mapper provideApiClient(AnalyticsModule2 analyticsModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(analyticsModule.provideEventSink());
    }
}
