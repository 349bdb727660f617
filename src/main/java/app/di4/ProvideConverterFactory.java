/*
 * Static-only Dagger factory: provideConverter returns IncidentModule.provideAlertGrouper(),
 * throwing NullPointerException when that result is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideConverterFactory implements Factory {
    public static Mapper provideConverter(IncidentModule incidentModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentModule.provideAlertGrouper());
    }
}
