/*
 * Static-only Dagger factory: provideCodec returns AnalyticsModule2.provideHeartbeatTask(),
 * throwing NullPointerException when that result is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideCodecFactory implements Factory {
    public static Mapper provideCodec(AnalyticsModule2 analyticsModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(analyticsModule.provideHeartbeatTask());
    }
}
