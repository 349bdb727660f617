package app.di.factories;

import app.api2.ProviderFactory;
import mj.w_2;
import mj.z_2;
import retrofit2.Retrofit;
import uri.BaseUrlProvider;

public final class RetrofitFactory implements dagger.internal.Factory {
    private final NetworkModule module;
    private final javax.inject.Provider builderProvider;
    private final javax.inject.Provider converterProvider;
    private final javax.inject.Provider adapterProvider;
    private final javax.inject.Provider clientProvider;

    /**
     * Argument order fixes the types: provider yields Retrofit.Builder, provider2 BaseUrlProvider,
     * provider3 z_2 and provider4 w_2. A mismatch surfaces only when get() casts.
     */
    public RetrofitFactory(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        this.module = networkModule;
        this.builderProvider = provider;
        this.converterProvider = provider2;
        this.adapterProvider = provider3;
        this.clientProvider = provider4;
    }

    @Override
    public ProviderFactory get() {
        return proxyProvideRetrofit(this.module, (Retrofit.Builder) this.builderProvider.get(), (BaseUrlProvider) this.converterProvider.get(), (z_2) this.adapterProvider.get(), (w_2) this.clientProvider.get());
    }

    public static RetrofitFactory create(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new RetrofitFactory(networkModule, provider, provider2, provider3, provider4);
    }

    /**
     * The arguments go to provideRetrofitService in this same order.
     */
    public static ProviderFactory proxyProvideRetrofit(NetworkModule networkModule, Retrofit.Builder builder, BaseUrlProvider baseUrlProvider, z_2 adapter, w_2 client) {
        return (ProviderFactory) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideRetrofitService(builder, baseUrlProvider, adapter, client));
    }
}
