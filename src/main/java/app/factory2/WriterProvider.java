package app.factory2;

import enums.AnalyticsTracker;

public abstract class WriterProvider implements dagger.internal.Factory {
    /**
     * The converter passes through checkNotNullFromProvides before the cast.
     */
    public static AnalyticsTracker provideWriter(ComponentFactory componentFactory) {
        return (AnalyticsTracker) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createConverter());
    }
}
