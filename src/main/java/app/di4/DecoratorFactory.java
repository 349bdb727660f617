/*
 * Wraps a provided Mapper via IncidentsModule.createCachingDecorator and returns the result as
 * another Mapper. get() fetches the inner Mapper again on each call, while the static
 * provideDecorator lets callers pass one in directly. A null result from the module throws
 * NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import enums.Mapper;

import javax.inject.Provider;

public final class DecoratorFactory implements Factory<Mapper> {
    private final IncidentsModule module;

    private final Provider<Mapper> mapper;

    public DecoratorFactory(IncidentsModule module, Provider<Mapper> mapper) {
        this.module = module;
        this.mapper = mapper;
    }

    @Override
    public Mapper get() {
        return provideDecorator(module, mapper.get());
    }

    public static DecoratorFactory create(IncidentsModule module, Provider<Mapper> mapper) {
        return new DecoratorFactory(module, mapper);
    }

    public static Mapper provideDecorator(IncidentsModule module, Mapper mapper) {
        return checkNotNull(module.createCachingDecorator(mapper));
    }
}
