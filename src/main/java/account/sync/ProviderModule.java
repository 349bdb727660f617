package account.sync;

import Bg.d_2;
import hh.a_2;

public final class ProviderModule implements d_2
{
    private final a_2 provider;

    public ProviderModule(a_2 provider)
    {
        this.provider = provider;
    }

    public static ProviderModule of(a_2 provider)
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
        AccountStateSource source = (AccountStateSource) this.provider.get();
        return provide(source);
    }
}
