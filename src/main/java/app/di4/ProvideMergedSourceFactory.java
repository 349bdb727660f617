/*
 * Static-only Dagger factory that hands three Mappers, in parameter order, to
 * IncidentModule.provideAlertMerger and rejects a null result.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import enums.Mapper;

public abstract class ProvideMergedSourceFactory implements Factory {
    public static Mapper provideMergedSource(IncidentModule incidentModule, Mapper mapper, Mapper mapper2, Mapper mapper3) {
        return (Mapper) Preconditions.checkNotNullFromProvides(incidentModule.provideAlertMerger(mapper, mapper2, mapper3));
    }
}
