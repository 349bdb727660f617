package app.factory2;

import enums.Mapper;

public abstract class CacheProvider implements dagger.internal.Factory {
    /**
     * The default encoder passes through checkNotNullFromProvides before the cast.
     */
    public static Mapper provideCache(ComponentFactory componentFactory) {
        return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createDefaultEncoder());
    }
}
