/*
 * Dagger factory that builds a SessionRefresher from five providers, calling each provider on
 * every get() and casting the result to the matching constructor parameter. The field names do not
 * describe what they supply: eventBusProvider gives the AccountStateLoader, repositoryProvider the
 * LocalPageSource, schedulerProvider the ConfigStore, cacheProvider the RemoteLoader and
 * errorHandlerProvider the NullableLongSource.
 */
package app.auth.session;

import account.sync.AccountStateLoader;

import page.LocalPageSource;

import app.schedule.state.ConfigStore;

public final class DataPipelineFactory implements dagger.internal.Factory {
    private final javax.inject.Provider cacheProvider;
    private final javax.inject.Provider errorHandlerProvider;
    private final javax.inject.Provider eventBusProvider;
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider schedulerProvider;

    public DataPipelineFactory(javax.inject.Provider eventBusProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider schedulerProvider, javax.inject.Provider cacheProvider, javax.inject.Provider errorHandlerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.cacheProvider = cacheProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Arguments are passed on in the same order, so a provider placed in the wrong position fails
     * only later, when get() casts its value.
     */
    public static DataPipelineFactory create(javax.inject.Provider eventBusProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider schedulerProvider, javax.inject.Provider cacheProvider, javax.inject.Provider errorHandlerProvider) {
        return new DataPipelineFactory(eventBusProvider, repositoryProvider, schedulerProvider, cacheProvider, errorHandlerProvider);
    }

    /**
     * Builds a SessionRefresher straight from ready instances, bypassing the providers.
     */
    public static SessionRefresher newInstance(AccountStateLoader accountStateLoader, LocalPageSource localPageSource, ConfigStore configStore, RemoteLoader remoteLoader, NullableLongSource nullableLongSource) {
        return new SessionRefresher(accountStateLoader, localPageSource, configStore, remoteLoader, nullableLongSource);
    }

    @Override
    public SessionRefresher get() {
        // Each call constructs a new SessionRefresher, and a provider that yields the wrong type
        // throws ClassCastException here.
        return newInstance((AccountStateLoader) this.eventBusProvider.get(), (LocalPageSource) this.repositoryProvider.get(), (ConfigStore) this.schedulerProvider.get(), (RemoteLoader) this.cacheProvider.get(), (NullableLongSource) this.errorHandlerProvider.get());
    }
}
