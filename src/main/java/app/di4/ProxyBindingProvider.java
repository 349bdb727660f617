/*
 * Produces an app.cache4.FlagStore from ReportModule.provideReportRepository, given a raw androidx
 * DataStore and a Mapper in that order; a null result throws NullPointerException.
 */
package app.di4;

import enums.Mapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyBindingProvider implements Factory<app.cache4.FlagStore> {

  public static app.cache4.FlagStore provideBinding(
      ReportModule reportModule, androidx.datastore.core.DataStore dataCache,
      Mapper temporalPool) {
    return Preconditions.checkNotNull(reportModule.provideReportRepository(dataCache, temporalPool));
  }
}
