/*
 * Builds PageBatchLoader instances for Dagger from an AccountStore provider and a Mapper provider.
 * Each get() resolves both providers and hands the values to the static provide method, which
 * constructs a fresh loader every time.
 */
package account.sync;

import dagger.internal.Factory;
import app.links.AccountStore;
import enums.Mapper;
import javax.inject.Provider;

public final class InjectorModule implements Factory
{
    private final Provider storeProvider;
    private final Provider mapperProvider;

    public InjectorModule(Provider storeProvider, Provider mapperProvider)
    {
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
    }

    public static InjectorModule of(Provider storeProvider, Provider mapperProvider)
    {
        return new InjectorModule(storeProvider, mapperProvider);
    }

    public static PageBatchLoader provide(AccountStore store, Mapper mapper)
    {
        return new PageBatchLoader(store, mapper);
    }

    @Override
    public PageBatchLoader get()
    {
        // The providers are raw, so their values are cast here; a value of another type fails with
        // a ClassCastException.
        return provide((AccountStore) this.storeProvider.get(), (Mapper) this.mapperProvider.get());
    }
}
