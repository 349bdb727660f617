/*
 * Returns IncidentsModule.createIncidentStore's result as a RemoteDataSource, with checkNotNull
 * turning a null into NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.incident.RemoteDataSource;
import dagger.internal.Factory;

public abstract class ProcessorProvider implements Factory<RemoteDataSource> {
    public static RemoteDataSource provideProcessor(IncidentsModule modulez) {
        return checkNotNull(modulez.createIncidentStore());
    }
}
