package app.di4;

import static di.Preconditions.checkNotNull;

import app.incident.RemoteDataSource;
import di.Factory;

public abstract class ProcessorProvider implements Factory<RemoteDataSource> {
    /**
     * Static only; returns createIncidentStore's result as a RemoteDataSource.
     */
    public static RemoteDataSource provideProcessor(IncidentsModule modulez) {
        return checkNotNull(modulez.createIncidentStore());
    }
}
