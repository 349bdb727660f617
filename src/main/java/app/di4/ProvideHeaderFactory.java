/*
 * Static-only Dagger factory: provideHeader returns IncidentsModule.createAlertMapper(), throwing
 * NullPointerException when that result is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideHeaderFactory implements Factory {
    public static Mapper provideHeader(IncidentsModule incidentsModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentsModule.createAlertMapper());
    }
}
