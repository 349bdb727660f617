/*
 * Builds a Checker from a RemoteDataSource through IncidentsModule.createIncidentRepository,
 * drawing the source from providerB on each get().
 */
package app.di4;

import app.expiry.Checker;
import app.incident.RemoteDataSource;

public final class TrackerFactory implements dagger.internal.Factory {
  private final IncidentsModule component;

  /**
   * Must yield a RemoteDataSource; any other value fails the cast in get().
   */
  private final javax.inject.Provider providerB;

  public TrackerFactory(IncidentsModule c, javax.inject.Provider b) {
    this.component = c;
    this.providerB = b;
  }

  public static TrackerFactory create(IncidentsModule c, javax.inject.Provider b) {
    return new TrackerFactory(c, b);
  }

  /**
   * A null from createIncidentRepository throws NullPointerException.
   */
  public static Checker provideTracker(IncidentsModule c, RemoteDataSource r) {
    return (Checker) dagger.internal.Preconditions.checkNotNullFromProvides(c.createIncidentRepository(r));
  }

  @Override
  public Checker get() {
    return provideTracker(component, (RemoteDataSource) this.providerB.get());
  }
}
