/*
 * Builds AccountStateSource objects for Dagger from a SessionProvider and a Mapper that come from
 * two providers. get() resolves both and delegates to the static provide method, so each call
 * makes a new source.
 */
package account.sync;

import dagger.internal.Factory;
import app.links.SessionProvider;
import enums.Mapper;
import javax.inject.Provider;

public final class ResolverModule implements Factory
{
    private final Provider sessionProvider;
    private final Provider mapperProvider;

    public ResolverModule(Provider sessionProvider, Provider mapperProvider)
    {
        this.sessionProvider = sessionProvider;
        this.mapperProvider = mapperProvider;
    }

    public static ResolverModule of(Provider sessionProvider, Provider mapperProvider)
    {
        return new ResolverModule(sessionProvider, mapperProvider);
    }

    public static AccountStateSource provide(SessionProvider sessionProvider, Mapper mapper)
    {
        return new AccountStateSource(sessionProvider, mapper);
    }

    @Override
    public AccountStateSource get()
    {
        // The sessionProvider field is a javax Provider, distinct from the SessionProvider value
        // it yields and is cast to.
        return provide((SessionProvider) this.sessionProvider.get(), (Mapper) this.mapperProvider.get());
    }
}
