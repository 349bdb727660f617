/*
 * Builds an AccountStateLoader for Dagger from a single AccountStateSource provider, constructing
 * a new loader on every get() call.
 */
package account.sync;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ProviderModule implements Factory
{
    private final Provider provider;

    public ProviderModule(Provider provider)
    {
        this.provider = provider;
    }

    public static ProviderModule of(Provider provider)
    {
        return new ProviderModule(provider);
    }

    public static AccountStateLoader provide(AccountStateSource accountStateSource)
    {
        return new AccountStateLoader(accountStateSource);
    }

    @Override
    public AccountStateLoader get()
    {
        // The source is resolved again on each call, so the provider's own scoping decides whether
        // loaders share one source.
        AccountStateSource source = (AccountStateSource) this.provider.get();
        return provide(source);
    }
}
