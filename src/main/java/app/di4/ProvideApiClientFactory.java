package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

/**
 * Abstract holder for one static provider method.
 */
public abstract class ProvideApiClientFactory implements d_2 {
    /**
     * Despite the name, this returns the analytics module's event sink.
     */
    public static Mapper provideApiClient(AnalyticsModule2 analyticsModule) {
        return (Mapper) f_2.e(analyticsModule.provideEventSink());
    }
}
