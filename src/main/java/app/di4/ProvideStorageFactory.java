package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;

/**
 * Holds only the module; every get() asks it again, and nothing is cached here.
 */
public final class ProvideStorageFactory implements d_2 {
    private final IncidentModule module;

    /**
     * A null module is accepted here and fails only in get().
     */
    public ProvideStorageFactory(IncidentModule incidentModule) {
        this.module = incidentModule;
    }

    public static ProvideStorageFactory create(IncidentModule incidentModule) {
        return new ProvideStorageFactory(incidentModule);
    }

    /**
     * Despite the name, this returns the module's action handler.
     */
    public static Mapper provideStorage(IncidentModule incidentModule) {
        return (Mapper) f_2.e(incidentModule.provideActionHandler());
    }

    @Override
    public Mapper get() {
        return provideStorage(this.module);
    }
}
