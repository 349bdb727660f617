/*
 * Dagger factory that supplies a ProviderLookup by passing a ViewModelLookup and a
 * ProviderFactory, fetched from two injected providers, to NetworkModule.provideInteractor. The
 * first constructor provider must yield the ViewModelLookup and the second the ProviderFactory.
 */
package app.di.factories;

import app.api.client.ProviderLookup;
import app.api.client.ViewModelLookup;
import app.api2.ProviderFactory;

public final class ViewModelFactory implements dagger.internal.Factory {
    private final NetworkModule module;
    private final javax.inject.Provider repositoryProvider;
    private final javax.inject.Provider configProvider;

    public ViewModelFactory(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2) {
        this.module = networkModule;
        // configProvider supplies the ProviderFactory argument, as the cast in get() shows.
        this.repositoryProvider = provider;
        this.configProvider = provider2;
    }

    @Override
    public ProviderLookup get() {
        // Both providers are queried on every call, the repository first; a provider of another
        // type fails here with ClassCastException.
        return proxyProvideViewModel(this.module, (ViewModelLookup) this.repositoryProvider.get(), (ProviderFactory) this.configProvider.get());
    }

    public static ViewModelFactory create(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2) {
        return new ViewModelFactory(networkModule, provider, provider2);
    }

    /**
     * The module's result passes through Preconditions.checkNotNullFromProvides and is then cast to ProviderLookup.
     */
    public static ProviderLookup proxyProvideViewModel(NetworkModule networkModule, ViewModelLookup viewModelLookup, ProviderFactory providerFactory) {
        return (ProviderLookup) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideInteractor(viewModelLookup, providerFactory));
    }
}
