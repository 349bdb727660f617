/*
 * Static-only Dagger factory: provideBaseUrl returns IncidentsModule.createModel(), throwing
 * NullPointerException when that result is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideBaseUrlFactory implements Factory {
    public static Mapper provideBaseUrl(IncidentsModule incidentsModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentsModule.createModel());
    }
}
