/*
 * Builds an EventRepository by passing a PageSyncer and then an EventFetcher to
 * IncidentModule.provideIncidentRepository, throwing NullPointerException on a null result.
 */
package app.di4;

import app.events.EventFetcher;
import app.events.EventRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.auth.session.PageSyncer;

public abstract class ProxyBProvider implements Factory<EventRepository> {

  public static EventRepository provideB(
      IncidentModule incidentModule, PageSyncer syncer, EventFetcher incidentsFetcher) {
    return Preconditions.checkNotNull(incidentModule.provideIncidentRepository(syncer, incidentsFetcher));
  }
}
