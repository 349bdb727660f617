/*
 * Returns IncidentsModule.createTransformer's result as a Mapper, and checkNotNull throws
 * NullPointerException when it is null.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import dagger.internal.Factory;
import enums.Mapper;

public abstract class ContextProvider implements Factory<Mapper> {
    public static Mapper provideContext(IncidentsModule modulez) {
        return checkNotNull(modulez.createTransformer());
    }
}
