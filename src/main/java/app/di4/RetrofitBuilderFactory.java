/*
 * Creates a Retrofit.Builder from NetworkModule.createRetrofitBuilder and a MoshiProvider. get()
 * resolves the MoshiProvider and calls the module on every invocation, so this factory holds no
 * builder between calls. The static provideRetrofitBuilder applies checkNotNull, throwing
 * NullPointerException on a null builder.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import com.evmelin.api.v2.api.retrofit.MoshiProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
    private final NetworkModule module;
    private final Provider<MoshiProvider> moshiProvider;

    public RetrofitBuilderFactory(NetworkModule module, Provider<MoshiProvider> moshiProvider) {
        this.module = module;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public Retrofit.Builder get() {
        return provideRetrofitBuilder(module, moshiProvider.get());
    }

    public static RetrofitBuilderFactory create(NetworkModule module, Provider<MoshiProvider> moshiProvider) {
        return new RetrofitBuilderFactory(module, moshiProvider);
    }

    public static Retrofit.Builder provideRetrofitBuilder(NetworkModule module, MoshiProvider moshiProvider) {
        return checkNotNull(module.createRetrofitBuilder(moshiProvider));
    }
}
