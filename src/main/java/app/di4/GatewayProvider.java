package app.di4;

import app.lifecycle.flow.ApiProvider2;
import app.zenlerel.impact.ImpactedServiceGateway;
import enums.Mapper;

public abstract class GatewayProvider implements Bg.d_2 {
  /**
   * The cast throws ClassCastException if createListener yields another type.
   */
  public static ImpactedServiceGateway provideGateway(ListenerModule c, ApiProvider2 a, Mapper s) {
    return (ImpactedServiceGateway) Bg.f_2.e(c.createListener(a, s));
  }
}
