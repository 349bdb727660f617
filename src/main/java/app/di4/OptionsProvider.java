package app.di4;

import app.businessservices3.ImpactedServicesApi;

public abstract class OptionsProvider implements Bg.d_2 {
  /**
   * Casting throws ClassCastException unless the result is an ImpactedServicesApi.
   */
  public static ImpactedServicesApi provideOptions(ServicesModule c) {
    return (ImpactedServicesApi) Bg.f_2.e(c.createServiceBuilder());
  }
}
