/*
 * AppModule subclass whose createClock builds a new RestrictionsConfig on every call.
 */
package app.di4;

import app.util.CacheState;
import app.util.RestrictionsConfig;

public final class ProvideClockModule extends AppModule {

    public final CacheState createClock() {
        return new RestrictionsConfig();
    }
}
