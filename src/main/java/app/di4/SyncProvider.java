/*
 * Merges a local and a remote IncidentTypeDataSource, the type TokenProvider produces, via
 * MessagingModule.createMessageMerger into a non-null IncidentTypeGateway. Both share one type, so
 * argument order matters.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.incidents.data.IncidentTypeGateway;
import dagger.internal.Factory;
import incident.types.IncidentTypeDataSource;

public abstract class SyncProvider implements Factory<IncidentTypeGateway> {
    public static IncidentTypeGateway provideSync(MessagingModule modulez, IncidentTypeDataSource local, IncidentTypeDataSource remote) {
        return checkNotNull(modulez.createMessageMerger(local, remote));
    }
}
