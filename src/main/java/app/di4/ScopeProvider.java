package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import enums.Mapper;

public abstract class ScopeProvider implements Factory<Mapper> {
    /**
     * Static only; returns createResultMapper's result typed as Mapper.
     */
    public static Mapper provideScope(ListenerModule modulez) {
        return checkNotNull(modulez.createResultMapper());
    }
}
