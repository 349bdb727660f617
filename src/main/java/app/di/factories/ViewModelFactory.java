package app.di.factories;

import app.api.client.ProviderLookup;
import app.api.client.ViewModelLookup;
import app.api2.ProviderFactory;

public final class ViewModelFactory implements Bg.d_2 {
    private final NetworkModule module;
    private final hh.a_2 repositoryProvider;
    private final hh.a_2 configProvider;

    /**
     * provider must yield a ViewModelLookup and provider2 a ProviderFactory. Swapping them
     * compiles, but get() then throws ClassCastException.
     */
    public ViewModelFactory(NetworkModule networkModule, hh.a_2 provider, hh.a_2 provider2) {
        this.module = networkModule;
        this.repositoryProvider = provider;
        this.configProvider = provider2;
    }

    @Override
    public ProviderLookup get() {
        return proxyProvideViewModel(this.module, (ViewModelLookup) this.repositoryProvider.get(), (ProviderFactory) this.configProvider.get());
    }

    public static ViewModelFactory create(NetworkModule networkModule, hh.a_2 provider, hh.a_2 provider2) {
        return new ViewModelFactory(networkModule, provider, provider2);
    }

    /**
     * The module's result passes through Bg.f_2.e and is then cast to ProviderLookup.
     */
    public static ProviderLookup proxyProvideViewModel(NetworkModule networkModule, ViewModelLookup viewModelLookup, ProviderFactory providerFactory) {
        return (ProviderLookup) Bg.f_2.e(networkModule.provideInteractor(viewModelLookup, providerFactory));
    }
}
