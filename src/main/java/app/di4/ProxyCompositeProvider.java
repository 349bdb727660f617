/*
 * Builds an EventFetcher by passing a SyncUseCase, ReportQueries, a Mapper and a ZoneSource to
 * IncidentModule.provideIncidentListUseCase.
 */
package app.di4;

import app.lifecycle.flow.ZoneSource;
import enums.Mapper;
import app.events.EventFetcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.repository.ReportQueries;
import app.providers.SyncUseCase;

public abstract class ProxyCompositeProvider implements Factory<EventFetcher> {

  public static EventFetcher provideComposite(
      IncidentModule module, SyncUseCase useCase,
      ReportQueries queries, Mapper factory, ZoneSource scope) {
    // The four argument types differ, so a misordered call fails to compile; a null result throws
    // NullPointerException.
    return Preconditions.checkNotNull(module.provideIncidentListUseCase(useCase, queries, factory, scope));
  }
}
