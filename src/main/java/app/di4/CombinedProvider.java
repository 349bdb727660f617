package app.di4;

import app.zenlerel.impact.ImpactedServiceGateway;
import technical.service.impact.ImpactSource;

public abstract class CombinedProvider implements Bg.d_2 {
  /**
   * Both gateways share a type, so the argument order i, i2 must be kept.
   */
  public static ImpactSource provideCombined(ListenerModule c, ImpactedServiceGateway i,
      ImpactedServiceGateway i2) {
    return (ImpactSource) Bg.f_2.e(c.createListenerGroup(i, i2));
  }
}
