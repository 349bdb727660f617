package app.factory2;

import enums.AnalyticsTracker;

public abstract class WriterProvider implements Bg.d_2 {
    /**
     * The converter passes through Bg.f_2.e before the cast.
     */
    public static AnalyticsTracker provideWriter(ComponentFactory componentFactory) {
        return (AnalyticsTracker) Bg.f_2.e(componentFactory.createConverter());
    }
}
