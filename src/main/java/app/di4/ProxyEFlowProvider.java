/*
 * Returns IncidentModule.provideAlertSorter's Mapper via a static method, throwing
 * NullPointerException instead of passing on null.
 */
package app.di4;

import enums.Mapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyEFlowProvider implements Factory<Mapper> {

  public static Mapper provideEFlow(
      IncidentModule incidentModule) {
    return Preconditions.checkNotNull(incidentModule.provideAlertSorter());
  }
}
