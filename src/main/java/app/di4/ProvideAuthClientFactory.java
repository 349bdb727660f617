package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideAuthClientFactory implements d_2 {
    /**
     * Despite the name, this returns the analytics module's event tracker.
     */
    public static Mapper provideAuthClient(AnalyticsModule2 analyticsModule) {
        return (Mapper) f_2.e(analyticsModule.provideEventTracker());
    }
}
