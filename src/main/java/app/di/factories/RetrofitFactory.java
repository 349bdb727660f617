/*
 * Dagger factory that supplies a ProviderFactory by gathering a Retrofit.Builder, a
 * BaseUrlProvider, an OkHttpClient and an Interceptor from four injected providers and passing
 * them to NetworkModule.provideRetrofitService. The fields converterProvider, adapterProvider and
 * clientProvider hold the BaseUrlProvider, OkHttpClient and Interceptor providers respectively, so
 * go by the casts in get() rather than the names when wiring.
 */
package app.di.factories;

import app.api2.ProviderFactory;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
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
     * provider3 OkHttpClient and provider4 Interceptor. A mismatch surfaces only when get() casts.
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
        // All four providers are queried on every call, in field order, and each result is cast,
        // so a mis-wired provider fails here with ClassCastException.
        return proxyProvideRetrofit(this.module, (Retrofit.Builder) this.builderProvider.get(), (BaseUrlProvider) this.converterProvider.get(), (OkHttpClient) this.adapterProvider.get(), (Interceptor) this.clientProvider.get());
    }

    public static RetrofitFactory create(NetworkModule networkModule, javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4) {
        return new RetrofitFactory(networkModule, provider, provider2, provider3, provider4);
    }

    public static ProviderFactory proxyProvideRetrofit(NetworkModule networkModule, Retrofit.Builder builder, BaseUrlProvider baseUrlProvider, OkHttpClient adapter, Interceptor client) {
        // The module's return value is checked for null, which throws NullPointerException, and
        // then cast to ProviderFactory.
        return (ProviderFactory) dagger.internal.Preconditions.checkNotNullFromProvides(networkModule.provideRetrofitService(builder, baseUrlProvider, adapter, client));
    }
}
