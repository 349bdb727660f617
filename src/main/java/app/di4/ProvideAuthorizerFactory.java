/*
 * Static-only Dagger factory: provideAuthorizer returns IncidentModule.provideAlertNotifier(),
 * throwing NullPointerException when that result is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideAuthorizerFactory implements Factory {
    public static Mapper provideAuthorizer(IncidentModule incidentModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentModule.provideAlertNotifier());
    }
}
