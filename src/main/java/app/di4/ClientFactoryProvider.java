/*
 * Static-only factory that hands an ApiProvider2 and a Mapper to
 * ServicesModule.createServiceWrapper and returns the non-null result as ImpactedServicesApi.
 */
package app.di4;

import app.businessservices3.ImpactedServicesApi;
import app.lifecycle.flow.ApiProvider2;
import enums.Mapper;

public abstract class ClientFactoryProvider implements dagger.internal.Factory {
  public static ImpactedServicesApi provideClientFactory(ServicesModule c, ApiProvider2 a,
      Mapper s) {
    return (ImpactedServicesApi) dagger.internal.Preconditions.checkNotNullFromProvides(c.createServiceWrapper(a, s));
  }
}
