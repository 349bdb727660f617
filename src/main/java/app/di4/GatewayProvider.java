/*
 * Static-only factory that gives an ApiProvider2 and a Mapper to ListenerModule.createListener and
 * returns the non-null result as an ImpactedServiceGateway.
 */
package app.di4;

import app.lifecycle.flow.ApiProvider2;
import app.zenlerel.impact.ImpactedServiceGateway;
import enums.Mapper;

public abstract class GatewayProvider implements dagger.internal.Factory {
  public static ImpactedServiceGateway provideGateway(ListenerModule c, ApiProvider2 a, Mapper s) {
    return (ImpactedServiceGateway) dagger.internal.Preconditions.checkNotNullFromProvides(c.createListener(a, s));
  }
}
