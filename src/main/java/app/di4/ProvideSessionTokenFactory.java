package app.di4;

import Bg.d_2;
import Bg.f_2;
import enums.Mapper;
import hh.a_2;

/**
 * Keeps the module and the source of the Mapper to decorate, and resolves both on each get().
 */
public final class ProvideSessionTokenFactory implements d_2 {
    private final IncidentsModule module;
    private final a_2 provider;

    /**
     * Stores both arguments unchecked; a null shows up only when get() runs.
     */
    public ProvideSessionTokenFactory(IncidentsModule incidentsModule, a_2 provider2) {
        this.module = incidentsModule;
        this.provider = provider2;
    }

    public static ProvideSessionTokenFactory create(IncidentsModule incidentsModule, a_2 provider2) {
        return new ProvideSessionTokenFactory(incidentsModule, provider2);
    }

    /**
     * Despite the name, this returns incidentsModule.createDecorator(mapper).
     */
    public static Mapper provideSessionToken(IncidentsModule incidentsModule, Mapper mapper) {
        return (Mapper) f_2.e(incidentsModule.createDecorator(mapper));
    }

    /**
     * Reads the provider again on every call; a value that is not a Mapper throws
     * ClassCastException here.
     */
    @Override
    public Mapper get() {
        return provideSessionToken(this.module, (Mapper) this.provider.get());
    }
}
