/*
 * Supplies a StoreEngine for injection from a single Host provider. get reads the host and passes
 * it to provideStoreEngine, which returns StoreModule.storeEngine for that host after
 * Preconditions.checkNotNull.
 */
package transport;

import di.Factory;
import di.Preconditions;

import hosting.Host;

import inject.Provider;

import recording.StoreEngine;

public final class EventStoreFactory implements Factory<StoreEngine> {

    private final Provider<Host> hostProvider;

    public EventStoreFactory(Provider<Host> provider) {
        this.hostProvider = provider;
    }

    /**
     * Static, so a caller holding a Host can skip the provider.
     */
    public static StoreEngine provideStoreEngine(Host network) {
        return (StoreEngine) Preconditions.checkNotNull(StoreModule.storeEngine(network));
    }

    public static EventStoreFactory create(Provider<Host> provider) {
        return new EventStoreFactory(provider);
    }

    @Override
    public StoreEngine get() {
        return provideStoreEngine((Host) this.hostProvider.get());
    }
}
