/*
 * Static-only factory that returns ServicesModule.createServiceBuilder's result as
 * ImpactedServicesApi, throwing if it is null.
 */
package app.di4;

import app.businessservices3.ImpactedServicesApi;

public abstract class OptionsProvider implements dagger.internal.Factory {
  public static ImpactedServicesApi provideOptions(ServicesModule c) {
    return (ImpactedServicesApi) dagger.internal.Preconditions.checkNotNullFromProvides(c.createServiceBuilder());
  }
}
