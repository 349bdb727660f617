package account.sync;

import Bg.d_2;
import app.links.SessionProvider;
import enums.Mapper;
import hh.a_2;

public final class ResolverModule implements d_2
{
    private final a_2 sessionProvider;
    private final a_2 mapperProvider;

    public ResolverModule(a_2 sessionProvider, a_2 mapperProvider)
    {
        this.sessionProvider = sessionProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Static counterpart of the constructor, taking the same two holders in the same order.
     */
    public static ResolverModule of(a_2 sessionProvider, a_2 mapperProvider)
    {
        return new ResolverModule(sessionProvider, mapperProvider);
    }

    /**
     * Lets callers build a source directly from a session and a mapper.
     */
    public static AccountStateSource provide(SessionProvider sessionProvider, Mapper mapper)
    {
        return new AccountStateSource(sessionProvider, mapper);
    }

    @Override
    public AccountStateSource get()
    {
        return provide((SessionProvider) this.sessionProvider.get(), (Mapper) this.mapperProvider.get());
    }
}
