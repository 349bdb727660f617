/*
 * Static-only Dagger factory: provideDecorator wraps the given Mapper via
 * IncidentsModule.createCacheDecorator, throwing NullPointerException when the result is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideDecoratorFactory implements Factory {
    public static Mapper provideDecorator(IncidentsModule incidentsModule, Mapper mapper) {
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentsModule.createCacheDecorator(mapper));
    }
}
