/*
 * Builds a Handler2 from an AnalyticsTracker through ComponentFactory.createClient; the class is
 * abstract, so callers use only the static provideHandler and pass in both dependencies.
 */
package app.factory2;

import enums.AnalyticsTracker;
import handler.Handler2;

public abstract class HandlerProvider implements dagger.internal.Factory {
    /**
     * The created client passes through checkNotNullFromProvides before the cast.
     */
    public static Handler2 provideHandler(ComponentFactory componentFactory, AnalyticsTracker analyticsTracker) {
        return (Handler2) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createClient(analyticsTracker));
    }
}
