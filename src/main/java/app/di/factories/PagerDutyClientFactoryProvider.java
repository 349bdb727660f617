package app.di.factories;

import com.evmelin.api.v2.api.retrofit.GsonProvider;
import com.evmelin.api.v2.api.retrofit.MoshiProvider;
import com.evmelin.api.v2.api.retrofit.PagerDutyClientFactory;

public final class PagerDutyClientFactoryProvider implements Bg.d_2 {
    private final NetworkModule module;
    private final hh.a_2 moshiProvider;
    private final hh.a_2 gsonProvider;

    /**
     * provider must yield MoshiProvider and provider2 GsonProvider. Swapping them compiles and
     * fails only at get(), with ClassCastException.
     */
    public PagerDutyClientFactoryProvider(NetworkModule networkModule, hh.a_2 provider, hh.a_2 provider2) {
        this.module = networkModule;
        this.moshiProvider = provider;
        this.gsonProvider = provider2;
    }

    @Override
    public PagerDutyClientFactory get() {
        return proxyProvidePagerDutyClientFactory(this.module, (MoshiProvider) this.moshiProvider.get(), (GsonProvider) this.gsonProvider.get());
    }

    public static PagerDutyClientFactoryProvider create(NetworkModule networkModule, hh.a_2 provider, hh.a_2 provider2) {
        return new PagerDutyClientFactoryProvider(networkModule, provider, provider2);
    }

    public static PagerDutyClientFactory proxyProvidePagerDutyClientFactory(NetworkModule networkModule, MoshiProvider moshiProvider, GsonProvider gsonProvider) {
        // Both serializers go to createClientFactory, Moshi first.
        return (PagerDutyClientFactory) Bg.f_2.e(networkModule.createClientFactory(moshiProvider, gsonProvider));
    }
}
