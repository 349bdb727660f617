/*
 * Builds a Mapper by passing an upstream Mapper to IncidentsModule.createDecorator. An instance
 * pairs the module with a provider for that upstream Mapper, and get() resolves the provider and
 * then the module, in that order.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;
import javax.inject.Provider;

public final class ProvideSessionTokenFactory implements Factory {
    private final IncidentsModule module;
    private final Provider provider;

    public ProvideSessionTokenFactory(IncidentsModule incidentsModule, Provider provider2) {
        this.module = incidentsModule;
        this.provider = provider2;
    }

    public static ProvideSessionTokenFactory create(IncidentsModule incidentsModule, Provider provider2) {
        return new ProvideSessionTokenFactory(incidentsModule, provider2);
    }

    public static Mapper provideSessionToken(IncidentsModule incidentsModule, Mapper mapper) {
        // Throws NullPointerException if createDecorator returns null.
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentsModule.createDecorator(mapper));
    }

    @Override
    public Mapper get() {
        // The upstream Mapper is pulled fresh on every get() call, so a scoped or unscoped
        // provider decides whether it is shared.
        return provideSessionToken(this.module, (Mapper) this.provider.get());
    }
}
