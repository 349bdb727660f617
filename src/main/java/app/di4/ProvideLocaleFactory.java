/*
 * Static-only Dagger factory: provideLocale returns AlertModule.provideBackoffPolicy(), throwing
 * NullPointerException when that result is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideLocaleFactory implements Factory {
    public static Mapper provideLocale(AlertModule alertModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(alertModule.provideBackoffPolicy());
    }
}
