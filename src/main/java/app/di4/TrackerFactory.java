package app.di4;

import app.expiry.Checker;
import app.incident.RemoteDataSource;

/**
 * Builds a Checker from a RemoteDataSource each time get() runs.
 */
public final class TrackerFactory implements Bg.d_2 {
  private final IncidentsModule component;

  private final hh.a_2 providerB;

  public TrackerFactory(IncidentsModule c, hh.a_2 b) {
    this.component = c;
    this.providerB = b;
  }

  public static TrackerFactory create(IncidentsModule c, hh.a_2 b) {
    return new TrackerFactory(c, b);
  }

  public static Checker provideTracker(IncidentsModule c, RemoteDataSource r) {
    return (Checker) Bg.f_2.e(c.createIncidentRepository(r));
  }

  /**
   * providerB must yield a RemoteDataSource; otherwise the cast fails.
   */
  @Override
  public Checker get() {
    return provideTracker(component, (RemoteDataSource) this.providerB.get());
  }
}
