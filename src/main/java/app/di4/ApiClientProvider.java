package app.di4;

import enums.Mapper;

public abstract class ApiClientProvider implements dagger.internal.Factory {
  /**
   * The cast assumes createImpactedBusinessServicesMapper yields a Mapper; otherwise it throws ClassCastException.
   */
  public static Mapper provideApiClient(ServicesModule c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createImpactedBusinessServicesMapper());
  }
}
