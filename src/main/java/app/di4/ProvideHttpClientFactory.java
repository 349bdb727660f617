/*
 * Dagger factory that yields the Mapper from IncidentModule.provideEscalationPolicy, either
 * statically or through get() on an instance bound to one module; a null result raises
 * NullPointerException.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public final class ProvideHttpClientFactory implements Factory {
    private final IncidentModule module;

    public ProvideHttpClientFactory(IncidentModule incidentModule) {
        this.module = incidentModule;
    }

    public static ProvideHttpClientFactory create(IncidentModule incidentModule) {
        return new ProvideHttpClientFactory(incidentModule);
    }

    public static Mapper provideHttpClient(IncidentModule incidentModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentModule.provideEscalationPolicy());
    }

    @Override
    public Mapper get() {
        // Delegates to the static method on each call, so any caching depends on the module.
        return provideHttpClient(this.module);
    }
}
