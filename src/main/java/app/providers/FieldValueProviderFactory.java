package app.providers;

import enums.Mapper;

import app.auth.session.PageRefresher;

public final class FieldValueProviderFactory implements Bg.d_2 {
    private final hh.a_2 errorProvider;
    private final hh.a_2 sourceProvider;

    public FieldValueProviderFactory(hh.a_2 sourceProvider, hh.a_2 errorProvider) {
        this.sourceProvider = sourceProvider;
        this.errorProvider = errorProvider;
    }

    public static FieldValueProviderFactory create(hh.a_2 sourceProvider, hh.a_2 errorProvider) {
        return new FieldValueProviderFactory(sourceProvider, errorProvider);
    }

    public static SyncUseCase newInstance(PageRefresher pageRefresher, Mapper mapper) {
        return new SyncUseCase(pageRefresher, mapper);
    }

    @Override
    public SyncUseCase get() {
        // Builds a new SyncUseCase on every call. sourceProvider must yield a PageRefresher and
        // errorProvider a Mapper, or the casts throw ClassCastException.
        return newInstance((PageRefresher) this.sourceProvider.get(), (Mapper) this.errorProvider.get());
    }
}
