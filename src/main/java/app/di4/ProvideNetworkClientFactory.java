/*
 * Static-only Dagger factory: provideClient returns IncidentModule.provideAlertFilter(), throwing
 * NullPointerException when that result is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideNetworkClientFactory implements Factory {
    public static Mapper provideClient(IncidentModule incidentModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentModule.provideAlertFilter());
    }
}
