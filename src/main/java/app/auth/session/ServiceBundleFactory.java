package app.auth.session;

import account.sync.AccountStateLoader;

import page.LocalPageSource;

import app.schedule.state.ConfigStore;

import enums.Mapper;

public final class ServiceBundleFactory implements Bg.d_2 {
    private final hh.a_2 cacheProvider;
    private final hh.a_2 dataPipelineProvider;
    private final hh.a_2 errorHandlerProvider;
    private final hh.a_2 eventBusProvider;
    private final hh.a_2 repositoryProvider;
    private final hh.a_2 schedulerProvider;

    /**
     * The field names do not fix what each source yields. Only its position in the cast list in
     * get() does.
     */
    public ServiceBundleFactory(hh.a_2 eventBusProvider, hh.a_2 repositoryProvider, hh.a_2 dataPipelineProvider, hh.a_2 schedulerProvider, hh.a_2 cacheProvider, hh.a_2 errorHandlerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.repositoryProvider = repositoryProvider;
        this.dataPipelineProvider = dataPipelineProvider;
        this.schedulerProvider = schedulerProvider;
        this.cacheProvider = cacheProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static ServiceBundleFactory create(hh.a_2 eventBusProvider, hh.a_2 repositoryProvider, hh.a_2 dataPipelineProvider, hh.a_2 schedulerProvider, hh.a_2 cacheProvider, hh.a_2 errorHandlerProvider) {
        return new ServiceBundleFactory(eventBusProvider, repositoryProvider, dataPipelineProvider, schedulerProvider, cacheProvider, errorHandlerProvider);
    }

    public static PageLoader newInstance(AccountStateLoader accountStateLoader, LocalPageSource localPageSource, SessionRefresher sessionRefresher, ConfigStore configStore, RemoteLoader remoteLoader, Mapper mapper) {
        return new PageLoader(accountStateLoader, localPageSource, sessionRefresher, configStore, remoteLoader, mapper);
    }

    @Override
    public PageLoader get() {
        // Builds a new PageLoader on every call and fetches each dependency again. The casts
        // follow constructor order, so the sources must yield AccountStateLoader, LocalPageSource,
        // SessionRefresher, ConfigStore, RemoteLoader and Mapper in turn. A mismatch throws
        // ClassCastException here.
        return newInstance((AccountStateLoader) this.eventBusProvider.get(), (LocalPageSource) this.repositoryProvider.get(), (SessionRefresher) this.dataPipelineProvider.get(), (ConfigStore) this.schedulerProvider.get(), (RemoteLoader) this.cacheProvider.get(), (Mapper) this.errorHandlerProvider.get());
    }
}
