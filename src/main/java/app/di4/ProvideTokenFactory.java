/*
 * Static-only Dagger factory: provideToken wraps the given Mapper via
 * AlertModule.provideRetryWrapper, throwing NullPointerException on a null result.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideTokenFactory implements Factory {
    public static Mapper provideToken(AlertModule alertModule, Mapper mapper) {
        return (Mapper) Preconditions.checkNotNullFromProvides(alertModule.provideRetryWrapper(mapper));
    }
}
