/*
 * Supplies an EventRecorder for dependency injection. get reads a context, an event store, a store
 * engine and a host from four providers and passes them to provideEventRecorder. That method
 * delegates to BackendModule.eventRecorder and runs the result through Preconditions.checkNotNull
 * before returning it, so a null from the module is caught here and never injected.
 */
package transport;

import di.Factory;
import di.Preconditions;

import android.content.Context;

import hosting.Host;

import inject.Provider;

import recording.EventRecorder;
import recording.StoreEngine;

import persistence.EventStore;

public final class BackendFactory implements Factory<EventRecorder> {

    private final Provider<Context> contextProvider;

    private final Provider<EventStore> eventStoreProvider;

    private final Provider<StoreEngine> storeEngineProvider;

    private final Provider<Host> hostProvider;

    public BackendFactory(Provider<Context> provider, Provider<EventStore> provider2, Provider<StoreEngine> provider3, Provider<Host> provider4) {
        this.contextProvider = provider;
        this.eventStoreProvider = provider2;
        this.storeEngineProvider = provider3;
        this.hostProvider = provider4;
    }

    public static BackendFactory create(Provider<Context> provider, Provider<EventStore> provider2, Provider<StoreEngine> provider3, Provider<Host> provider4) {
        return new BackendFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Static, so callers that already hold the four values can skip the providers.
     */
    public static EventRecorder provideEventRecorder(Context context, EventStore eventStore, StoreEngine storeEngine, Host network) {
        return (EventRecorder) Preconditions.checkNotNull(BackendModule.eventRecorder(context, eventStore, storeEngine, network));
    }

    @Override
    public EventRecorder get() {
        // Each call asks every provider again and calls the module again.
        return provideEventRecorder((Context) this.contextProvider.get(), (EventStore) this.eventStoreProvider.get(), (StoreEngine) this.storeEngineProvider.get(), (Host) this.hostProvider.get());
    }
}
