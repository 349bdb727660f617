/*
 * Builds an IncidentTypeDataSource, the type SyncProvider takes twice, from an ApiProvider2 and a
 * Mapper via MessagingModule.createMessageSync. A null result throws NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import app.lifecycle.flow.ApiProvider2;
import dagger.internal.Factory;
import enums.Mapper;
import incident.types.IncidentTypeDataSource;

public abstract class TokenProvider implements Factory<IncidentTypeDataSource> {
    public static IncidentTypeDataSource provideToken(MessagingModule modulez, ApiProvider2 apiProvider, Mapper mapper) {
        return checkNotNull(modulez.createMessageSync(apiProvider, mapper));
    }
}
