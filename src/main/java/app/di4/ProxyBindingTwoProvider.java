/*
 * Turns a FlagStore into an app.records.IncidentRepository via ReportModule.provideReportStore
 * from its one static method; a null result throws NullPointerException.
 */
package app.di4;

import app.cache4.FlagStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyBindingTwoProvider implements Factory<app.records.IncidentRepository> {

  public static app.records.IncidentRepository provideBindingTwo(
      ReportModule reportModule, FlagStore store) {
    return Preconditions.checkNotNull(reportModule.provideReportStore(store));
  }
}
