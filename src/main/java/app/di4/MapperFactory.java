package app.di4;

import app.util.IncidentSource;
import app.util.IncidentSources;

/**
 * Turns an IncidentSource into IncidentSources by calling the module's identity method.
 */
public final class MapperFactory implements Bg.d_2 {
  private final ServiceModule component;

  private final hh.a_2 providerB;

  public MapperFactory(ServiceModule c, hh.a_2 b) {
    this.component = c;
    this.providerB = b;
  }

  public static MapperFactory create(ServiceModule c, hh.a_2 b) {
    return new MapperFactory(c, b);
  }

  public static IncidentSources provideMapper(ServiceModule c, IncidentSource i) {
    return (IncidentSources) Bg.f_2.e(c.identity(i));
  }

  /**
   * providerB must yield an IncidentSource for this cast.
   */
  @Override
  public IncidentSources get() {
    return provideMapper(component, (IncidentSource) this.providerB.get());
  }
}
