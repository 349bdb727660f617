/*
 * Dagger factory for the alternate Mapper. It holds a BaseFactory, and on each get() the static
 * provide method calls createAlternate, failing on a null result through checkNotNullFromProvides.
 */
package app.factory4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public final class LazyProvider implements Factory {
    private final BaseFactory factory;

    public LazyProvider(BaseFactory provider) {
        this.factory = provider;
    }

    public static LazyProvider of(BaseFactory mapperFactory) {
        return new LazyProvider(mapperFactory);
    }

    public static Mapper provide(BaseFactory mapperFactory) {
        return (Mapper) Preconditions.checkNotNullFromProvides(mapperFactory.createAlternate());
    }

    @Override
    public Mapper get() {
        return provide(this.factory);
    }
}
