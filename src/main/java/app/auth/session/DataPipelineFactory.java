package app.auth.session;

import account.sync.AccountStateLoader;

import page.LocalPageSource;

import app.schedule.state.ConfigStore;

public final class DataPipelineFactory implements Bg.d_2 {
    private final hh.a_2 cacheProvider;
    private final hh.a_2 errorHandlerProvider;
    private final hh.a_2 eventBusProvider;
    private final hh.a_2 repositoryProvider;
    private final hh.a_2 schedulerProvider;

    public DataPipelineFactory(hh.a_2 eventBusProvider, hh.a_2 repositoryProvider, hh.a_2 schedulerProvider, hh.a_2 cacheProvider, hh.a_2 errorHandlerProvider) {
        this.eventBusProvider = eventBusProvider;
        this.repositoryProvider = repositoryProvider;
        this.schedulerProvider = schedulerProvider;
        this.cacheProvider = cacheProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    public static DataPipelineFactory create(hh.a_2 eventBusProvider, hh.a_2 repositoryProvider, hh.a_2 schedulerProvider, hh.a_2 cacheProvider, hh.a_2 errorHandlerProvider) {
        return new DataPipelineFactory(eventBusProvider, repositoryProvider, schedulerProvider, cacheProvider, errorHandlerProvider);
    }

    public static SessionRefresher newInstance(AccountStateLoader accountStateLoader, LocalPageSource localPageSource, ConfigStore configStore, RemoteLoader remoteLoader, NullableLongSource nullableLongSource) {
        return new SessionRefresher(accountStateLoader, localPageSource, configStore, remoteLoader, nullableLongSource);
    }

    @Override
    public SessionRefresher get() {
        // Builds a new SessionRefresher on every call. The casts follow constructor order:
        // AccountStateLoader, LocalPageSource, ConfigStore, RemoteLoader, then NullableLongSource.
        // Any source yielding another type throws ClassCastException at this line.
        return newInstance((AccountStateLoader) this.eventBusProvider.get(), (LocalPageSource) this.repositoryProvider.get(), (ConfigStore) this.schedulerProvider.get(), (RemoteLoader) this.cacheProvider.get(), (NullableLongSource) this.errorHandlerProvider.get());
    }
}
