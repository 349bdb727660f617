package app.di4;

import Bg.d_2;
import Bg.f_2;
import app.cache6.DataSource;
import app.incident.RemoteDataSource;
import app.util.RestrictionsConfig;

/**
 * Abstract, so only the static method can be used; there is no get() here.
 */
public abstract class ProvideTaskFactory implements d_2 {
    /**
     * Both remote sources share one type, so swapping them still compiles; keep the order
     * createIncidentsUseCase expects.
     */
    public static DataSource provideCallResult(IncidentsModule incidentsModule, RemoteDataSource remoteDataSource, RemoteDataSource remoteDataSource2, RestrictionsConfig restrictionsConfig) {
        return (DataSource) f_2.e(incidentsModule.createIncidentsUseCase(remoteDataSource, remoteDataSource2, restrictionsConfig));
    }
}
