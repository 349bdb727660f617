package app.factory2;

import enums.Mapper;

public abstract class StoreProvider implements dagger.internal.Factory {
    /**
     * The fallback encoder passes through checkNotNullFromProvides before the cast.
     */
    public static Mapper provideStore(ComponentFactory componentFactory) {
        return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createFallbackEncoder());
    }
}
