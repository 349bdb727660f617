/*
 * Static-only Dagger factory: provideCache returns IncidentsModule.createDataSource(), throwing
 * NullPointerException when that result is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideCacheFactory implements Factory {
    public static Mapper provideCache(IncidentsModule incidentsModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentsModule.createDataSource());
    }
}
