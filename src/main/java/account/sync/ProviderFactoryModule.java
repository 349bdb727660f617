/*
 * Builds AccountLoader instances for Dagger. get() resolves the first provider as an AccountStore
 * and the second as a Mapper, then calls the static provide method, which returns a new loader on
 * each call.
 */
package account.sync;

import dagger.internal.Factory;
import app.links.AccountStore;
import enums.Mapper;
import javax.inject.Provider;

public final class ProviderFactoryModule implements Factory {
    private final Provider firstProvider;
    private final Provider secondProvider;

    public ProviderFactoryModule(Provider firstProvider, Provider secondProvider) {
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    public static ProviderFactoryModule of(Provider firstProvider, Provider secondProvider) {
        return new ProviderFactoryModule(firstProvider, secondProvider);
    }

    public static AccountLoader provide(AccountStore accountStore, Mapper mapper) {
        return new AccountLoader(accountStore, mapper);
    }

    @Override
    public AccountLoader get() {
        // Argument order matters: firstProvider must yield the store and secondProvider the
        // mapper, or the casts throw ClassCastException.
        return ProviderFactoryModule.provide((AccountStore) this.firstProvider.get(), (Mapper) this.secondProvider.get());
    }
}
