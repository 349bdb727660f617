/*
 * Static-only factory that returns ResponderModule.createResponder's result as a ShiftApi,
 * throwing on null.
 */
package app.di4;

import app.api4.ShiftApi;

public abstract class ServiceBindingProvider implements dagger.internal.Factory {
  public static ShiftApi provideServiceBinding(ResponderModule c) {
    return (ShiftApi) dagger.internal.Preconditions.checkNotNullFromProvides(c.createResponder());
  }
}
