package app.di4;

import enums.Mapper;

/**
 * Module-only factory; each get() calls createRefresher again, with nothing cached here.
 */
public final class HeaderFactory implements Bg.d_2 {
  private final IncidentsModule component;

  public HeaderFactory(IncidentsModule c) {
    this.component = c;
  }

  public static HeaderFactory create(IncidentsModule c) {
    return new HeaderFactory(c);
  }

  public static Mapper provideHeader(IncidentsModule c) {
    return (Mapper) Bg.f_2.e(c.createRefresher());
  }

  @Override
  public Mapper get() {
    return provideHeader(component);
  }
}
