/*
 * Produces a ReportFetcher by passing an EventFetcher to IncidentModule.provideIncidentPager
 * through one static method, throwing NullPointerException rather than returning null.
 */
package app.di4;

import app.events.EventFetcher;
import app.events.ReportFetcher;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyDBindingProvider implements Factory<ReportFetcher> {

  public static ReportFetcher provideDBinding(
      IncidentModule module, EventFetcher incidentRepository) {
    return Preconditions.checkNotNull(module.provideIncidentPager(incidentRepository));
  }
}
