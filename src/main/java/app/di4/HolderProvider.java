package app.di4;

import enums.Mapper;

public abstract class HolderProvider implements Bg.d_2 {
  /**
   * Passes the Mapper through createLinkDecorator, and the result is cast back to Mapper.
   */
  public static Mapper provideHolder(IncidentsModule c, Mapper m) {
    return (Mapper) Bg.f_2.e(c.createLinkDecorator(m));
  }
}
