/*
 * Static-only Dagger factory: provideCallResult forwards two RemoteDataSource values and a
 * CacheApi, in parameter order, to IncidentsModule.createIncidentsUseCase and returns the non-null
 * DataSource.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.cache6.DataSource;
import app.incident.RemoteDataSource;
import app.expiry.CacheApi;

public abstract class ProvideTaskFactory implements Factory {
    public static DataSource provideCallResult(IncidentsModule incidentsModule, RemoteDataSource remoteDataSource, RemoteDataSource remoteDataSource2, CacheApi restrictionsConfig) {
        return (DataSource) Preconditions.checkNotNullFromProvides(incidentsModule.createIncidentsUseCase(remoteDataSource, remoteDataSource2, restrictionsConfig));
    }
}
