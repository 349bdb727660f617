/*
 * Dagger factory that builds a PageLoader from six providers, calling each provider on every get()
 * and casting the result to the matching constructor parameter. The field names do not describe
 * what they supply: eventBusProvider gives the AccountStateLoader, repositoryProvider the
 * LocalPageSource, dataPipelineProvider the SessionRefresher, schedulerProvider the ConfigStore,
 * cacheProvider the RemoteLoader and errorHandlerProvider the Mapper.
 */
package app.auth.session;

import account.sync.AccountStateLoader;

import page.LocalPageSource;

import app.schedule.state.ConfigStore;

import enums.Mapper;

public final class ServiceBundleFactory implements dagger.internal.Factory {
    private final javax.inject.Provider cacheProvider;
    private final javax.inject.Provider dataPipelineProvider;
    private final javax.inject.Provider errorHandlerProvider;
    private final javax.inject.Provider eventBusProvider;
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider schedulerProvider;

    public ServiceBundleFactory(javax.inject.Provider eventBusProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider dataPipelineProvider, javax.inject.Provider schedulerProvider, javax.inject.Provider cacheProvider, javax.inject.Provider errorHandlerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataPipelineProvider = dataPipelineProvider;
        this.schedulerProvider = schedulerProvider;
        this.cacheProvider = cacheProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    /**
     * Arguments go to the constructor in the same order, so two swapped providers of different
     * types show up only as a ClassCastException in get().
     */
    public static ServiceBundleFactory create(javax.inject.Provider eventBusProvider, javax.inject.Provider repositoryProvider, javax.inject.Provider dataPipelineProvider, javax.inject.Provider schedulerProvider, javax.inject.Provider cacheProvider, javax.inject.Provider errorHandlerProvider) {
        return new ServiceBundleFactory(eventBusProvider, repositoryProvider, dataPipelineProvider, schedulerProvider, cacheProvider, errorHandlerProvider);
    }

    /**
     * Builds a PageLoader straight from ready instances, bypassing the providers.
     */
    public static PageLoader newInstance(AccountStateLoader accountStateLoader, LocalPageSource localPageSource, SessionRefresher sessionRefresher, ConfigStore configStore, RemoteLoader remoteLoader, Mapper mapper) {
        return new PageLoader(accountStateLoader, localPageSource, sessionRefresher, configStore, remoteLoader, mapper);
    }

    @Override
    public PageLoader get() {
        // Every call constructs a new PageLoader from whatever the providers return at that
        // moment.
        return newInstance((AccountStateLoader) this.eventBusProvider.get(), (LocalPageSource) this.repositoryProvider.get(), (SessionRefresher) this.dataPipelineProvider.get(), (ConfigStore) this.schedulerProvider.get(), (RemoteLoader) this.cacheProvider.get(), (Mapper) this.errorHandlerProvider.get());
    }
}
