package app.di4;

import app.util.IncidentSource;
import app.util.IncidentSources;

/**
 * Turns an IncidentSource into IncidentSources by calling the module's identity method.
 */
public final class MapperFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  private final javax.inject.Provider providerB;

  public MapperFactory(ServiceModule c, javax.inject.Provider b) {
    this.component = c;
    this.providerB = b;
  }

  public static MapperFactory create(ServiceModule c, javax.inject.Provider b) {
    return new MapperFactory(c, b);
  }

  public static IncidentSources provideMapper(ServiceModule c, IncidentSource i) {
    return (IncidentSources) dagger.internal.Preconditions.checkNotNullFromProvides(c.identity(i));
  }

  /**
   * providerB must yield an IncidentSource for this cast.
   */
  @Override
  public IncidentSources get() {
    return provideMapper(component, (IncidentSource) this.providerB.get());
  }
}
