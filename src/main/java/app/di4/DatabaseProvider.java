/*
 * Abstract holder for a static provide method over ListenerModule. The class declares no get() of
 * its own, and a null gateway from the module raises NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.zenlerel.impact.ImpactedServiceGateway;
import dagger.internal.Factory;

public abstract class DatabaseProvider implements Factory<ImpactedServiceGateway> {
    /**
     * Static only; yields createDefaultGateway's result as an ImpactedServiceGateway.
     */
    public static ImpactedServiceGateway provideDatabase(ListenerModule modulez) {
        return checkNotNull(modulez.createDefaultGateway());
    }
}
