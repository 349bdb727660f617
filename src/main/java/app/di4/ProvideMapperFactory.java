/*
 * Static-only Dagger factory: provideMapper returns AnalyticsModule2.provideFlushTask(), throwing
 * NullPointerException when that result is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideMapperFactory implements Factory {
    public static Mapper provideMapper(AnalyticsModule2 analyticsModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(analyticsModule.provideFlushTask());
    }
}
