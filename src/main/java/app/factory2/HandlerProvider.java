package app.factory2;

import enums.AnalyticsTracker;
import handler.Handler2;

public abstract class HandlerProvider implements Bg.d_2 {
    /**
     * The created client passes through Bg.f_2.e before the cast.
     */
    public static Handler2 provideHandler(ComponentFactory componentFactory, AnalyticsTracker analyticsTracker) {
        return (Handler2) Bg.f_2.e(componentFactory.createClient(analyticsTracker));
    }
}
