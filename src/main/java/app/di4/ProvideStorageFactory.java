/*
 * Dagger factory returning IncidentModule.provideActionHandler(), statically or through get() on
 * an instance bound to one module; a null result raises NullPointerException.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public final class ProvideStorageFactory implements Factory {
    private final IncidentModule module;

    public ProvideStorageFactory(IncidentModule incidentModule) {
        this.module = incidentModule;
    }

    public static ProvideStorageFactory create(IncidentModule incidentModule) {
        return new ProvideStorageFactory(incidentModule);
    }

    public static Mapper provideStorage(IncidentModule incidentModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentModule.provideActionHandler());
    }

    @Override
    public Mapper get() {
        // Each call goes back to the module without storing the result.
        return provideStorage(this.module);
    }
}
