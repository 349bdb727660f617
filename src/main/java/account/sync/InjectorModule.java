package account.sync;

import Bg.d_2;
import app.links.AccountStore;
import enums.Mapper;
import hh.a_2;

public final class InjectorModule implements d_2
{
    private final a_2 storeProvider;
    private final a_2 mapperProvider;

    public InjectorModule(a_2 storeProvider, a_2 mapperProvider)
    {
        this.storeProvider = storeProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same two holders in the same order.
     */
    public static InjectorModule of(a_2 storeProvider, a_2 mapperProvider)
    {
        return new InjectorModule(storeProvider, mapperProvider);
    }

    /**
     * Lets callers build a loader directly without a module instance.
     */
    public static PageBatchLoader provide(AccountStore store, Mapper mapper)
    {
        return new PageBatchLoader(store, mapper);
    }

    @Override
    public PageBatchLoader get()
    {
        return provide((AccountStore) this.storeProvider.get(), (Mapper) this.mapperProvider.get());
    }
}
