/*
 * Dagger factory that yields a CacheState from ProvideClockModule.createClock, either statically
 * or through get() on an instance bound to one module, and rejects null with NullPointerException.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.util.CacheState;

public final class ProvideLoggerFactory implements Factory {
    private final ProvideClockModule module;

    public ProvideLoggerFactory(ProvideClockModule provideClockModule) {
        this.module = provideClockModule;
    }

    public static ProvideLoggerFactory create(ProvideClockModule provideClockModule) {
        return new ProvideLoggerFactory(provideClockModule);
    }

    public static CacheState provideLogger(ProvideClockModule provideClockModule) {
        return (CacheState) Preconditions.checkNotNullFromProvides(provideClockModule.createClock());
    }

    @Override
    public CacheState get() {
        // createClock constructs a new RestrictionsConfig each time, so every get() returns a
        // distinct instance.
        return provideLogger(this.module);
    }
}
