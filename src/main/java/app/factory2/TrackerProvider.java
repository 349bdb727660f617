package app.factory2;

import app.lifecycle.flow.Base64Codec;

public abstract class TrackerProvider implements dagger.internal.Factory {
    public static Base64Codec provideTracker(ComponentFactory componentFactory) {
        // The cache handler passes through checkNotNullFromProvides before the cast.
        return (Base64Codec) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createCacheHandler());
    }
}
