/*
 * Each get() pulls a value from providerB and calls ServiceModule again, so nothing is cached in
 * this factory. The static provideMapper lets callers skip the instance entirely.
 */
package app.di4;

import app.util.IncidentSourcesImpl;
import app.util.IncidentSources;

/**
 * Turns an IncidentSourcesImpl into IncidentSources through the module's bindIncidentSources.
 */
public final class MapperFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  /**
   * Source of the IncidentSourcesImpl argument; it is read on every get() rather than once at
   * construction.
   */
  private final javax.inject.Provider providerB;

  public MapperFactory(ServiceModule c, javax.inject.Provider b) {
    this.component = c;
    this.providerB = b;
  }

  public static MapperFactory create(ServiceModule c, javax.inject.Provider b) {
    return new MapperFactory(c, b);
  }

  /**
   * Throws NullPointerException when bindIncidentSources returns null instead of handing null to
   * callers.
   */
  public static IncidentSources provideMapper(ServiceModule c, IncidentSourcesImpl i) {
    return (IncidentSources) dagger.internal.Preconditions.checkNotNullFromProvides(c.bindIncidentSources(i));
  }

  /**
   * providerB must yield an IncidentSourcesImpl for this cast.
   */
  @Override
  public IncidentSources get() {
    return provideMapper(component, (IncidentSourcesImpl) this.providerB.get());
  }
}
