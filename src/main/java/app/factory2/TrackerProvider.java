package app.factory2;

import app.lifecycle.flow.Base64Codec;

public abstract class TrackerProvider implements Bg.d_2 {
    public static Base64Codec provideTracker(ComponentFactory componentFactory) {
        // The cache handler passes through Bg.f_2.e before the cast.
        return (Base64Codec) Bg.f_2.e(componentFactory.createCacheHandler());
    }
}
