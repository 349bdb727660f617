/*
 * Produces an app.repository2.IncidentRepository from ResponderModule.createResponderGroup given
 * two ShiftApi values, whose shared type leaves their order unchecked by the compiler.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.api4.ShiftApi;

public abstract class ProxyHProvider implements Factory<app.repository2.IncidentRepository> {

  public static app.repository2.IncidentRepository provideH(
      ResponderModule module, ShiftApi api, ShiftApi shiftApi) {
    return Preconditions.checkNotNull(module.createResponderGroup(api, shiftApi));
  }
}
