/*
 * Static-only Dagger factory that feeds a JsonAdapterProvider to
 * IncidentsModule.createLinkedIncidentsMapper, throwing NullPointerException if the returned
 * Mapper is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.json.JsonAdapterProvider;
import enums.Mapper;

public abstract class ProvideRepositoryFactory2 implements Factory {
    public static Mapper provideRepository(IncidentsModule incidentsModule, JsonAdapterProvider jsonAdapterProvider) {
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentsModule.createLinkedIncidentsMapper(jsonAdapterProvider));
    }
}
