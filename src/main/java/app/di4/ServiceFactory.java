package app.di4;

import enums.Mapper;

/**
 * Feeds one Mapper into createRetryDecorator and returns the resulting Mapper.
 */
public final class ServiceFactory implements Bg.d_2 {
  private final IncidentsModule component;

  private final hh.a_2 providerB;

  public ServiceFactory(IncidentsModule c, hh.a_2 b) {
    this.component = c;
    this.providerB = b;
  }

  public static ServiceFactory create(IncidentsModule c, hh.a_2 b) {
    return new ServiceFactory(c, b);
  }

  public static Mapper provideService(IncidentsModule c, Mapper m) {
    return (Mapper) Bg.f_2.e(c.createRetryDecorator(m));
  }

  /**
   * providerB must yield a Mapper for the cast.
   */
  @Override
  public Mapper get() {
    return provideService(component, (Mapper) this.providerB.get());
  }
}
