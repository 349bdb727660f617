/*
 * Static-only Dagger factory: provideFile returns IncidentModule.provideSnoozePolicy(), throwing
 * NullPointerException when that result is null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideFileFactory implements Factory {
    public static Mapper provideFile(IncidentModule incidentModule) {
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentModule.provideSnoozePolicy());
    }
}
