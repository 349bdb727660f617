package app.factory2;

import enums.Mapper;

public abstract class ClientProvider implements dagger.internal.Factory {
    /**
     * The no-op encoder passes through checkNotNullFromProvides before the cast.
     */
    public static Mapper provideClient(ComponentFactory componentFactory) {
        return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(componentFactory.createNoOpEncoder());
    }
}
