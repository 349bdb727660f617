/*
 * Dagger factory returning IncidentsModule.createIncidentMapper(), statically or through get() on
 * an instance bound to one module; a null result raises NullPointerException.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public final class ProvideUrlFactory implements Factory {
    private final IncidentsModule module;

    public ProvideUrlFactory(IncidentsModule incidentsModule) {
        this.module = incidentsModule;
    }

    public static ProvideUrlFactory create(IncidentsModule incidentsModule) {
        return new ProvideUrlFactory(incidentsModule);
    }

    public static Mapper provideUrl(IncidentsModule incidentsModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentsModule.createIncidentMapper());
    }

    @Override
    public Mapper get() {
        // Each call re-invokes the module and keeps no cached Mapper.
        return provideUrl(this.module);
    }
}
