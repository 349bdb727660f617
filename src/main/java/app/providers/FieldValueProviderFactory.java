/*
 * Dagger factory that builds a SyncUseCase from a PageRefresher supplied by sourceProvider and a
 * Mapper supplied by errorProvider. Every get() call asks both providers again and constructs a
 * new SyncUseCase.
 */
package app.providers;

import enums.Mapper;

import app.auth.session.PageRefresher;

public final class FieldValueProviderFactory implements dagger.internal.Factory {
    private final javax.inject.Provider errorProvider;
    private final javax.inject.Provider sourceProvider;

    public FieldValueProviderFactory(javax.inject.Provider sourceProvider, javax.inject.Provider errorProvider) {
        this.sourceProvider = sourceProvider;
        this.errorProvider = errorProvider;
    }

    public static FieldValueProviderFactory create(javax.inject.Provider sourceProvider, javax.inject.Provider errorProvider) {
        return new FieldValueProviderFactory(sourceProvider, errorProvider);
    }

    /**
     * Constructs a SyncUseCase directly from ready instances without using the providers; the
     * argument order follows the SyncUseCase constructor.
     */
    public static SyncUseCase newInstance(PageRefresher pageRefresher, Mapper mapper) {
        return new SyncUseCase(pageRefresher, mapper);
    }

    @Override
    public SyncUseCase get() {
        return newInstance((PageRefresher) this.sourceProvider.get(), (Mapper) this.errorProvider.get());
    }
}
