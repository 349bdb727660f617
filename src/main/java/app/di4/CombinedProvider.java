/*
 * Static-only factory that combines two ImpactedServiceGateway values through
 * ListenerModule.createListenerGroup into a non-null ImpactedServiceSource, passing the gateways
 * in the order received.
 */
package app.di4;

import app.zenlerel.impact.ImpactedServiceGateway;
import technical.service.impact.ImpactedServiceSource;

public abstract class CombinedProvider implements dagger.internal.Factory {
  public static ImpactedServiceSource provideCombined(ListenerModule c, ImpactedServiceGateway i,
      ImpactedServiceGateway i2) {
    return (ImpactedServiceSource) dagger.internal.Preconditions.checkNotNullFromProvides(c.createListenerGroup(i, i2));
  }
}
