package account.sync;

import Bg.d_2;
import app.links.AccountStore;
import enums.Mapper;
import hh.a_2;

public final class ProviderFactoryModule implements d_2 {
    /**
     * The two holders are read on every get() call, in constructor order.
     */
    private final a_2 firstProvider;
    private final a_2 secondProvider;

    public ProviderFactoryModule(a_2 firstProvider, a_2 secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ProviderFactoryModule of(a_2 firstProvider, a_2 secondProvider) {
        return new ProviderFactoryModule(firstProvider, secondProvider);
    }

    /**
     * Lets callers build a loader directly without a module instance.
     */
    public static AccountLoader provide(AccountStore accountStore, Mapper mapper) {
        return new AccountLoader(accountStore, mapper);
    }

    @Override
    public AccountLoader get() {
        return ProviderFactoryModule.provide((AccountStore) this.firstProvider.get(), (Mapper) this.secondProvider.get());
    }
}
