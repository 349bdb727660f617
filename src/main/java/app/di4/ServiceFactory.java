/*
 * Decorates a Mapper from providerB through IncidentsModule.createRetryDecorator on each get(),
 * and returns the decorated Mapper.
 */
package app.di4;

import enums.Mapper;

public final class ServiceFactory implements dagger.internal.Factory {
  private final IncidentsModule component;

  /**
   * Yields the Mapper to be decorated; it is read again on every get().
   */
  private final javax.inject.Provider providerB;

  public ServiceFactory(IncidentsModule c, javax.inject.Provider b) {
    this.component = c;
    this.providerB = b;
  }

  public static ServiceFactory create(IncidentsModule c, javax.inject.Provider b) {
    return new ServiceFactory(c, b);
  }

  /**
   * A null from createRetryDecorator throws NullPointerException.
   */
  public static Mapper provideService(IncidentsModule c, Mapper m) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createRetryDecorator(m));
  }

  @Override
  public Mapper get() {
    return provideService(component, (Mapper) this.providerB.get());
  }
}
