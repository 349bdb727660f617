package app.di4;

import enums.Mapper;

public abstract class BackendProvider implements Bg.d_2 {
  /**
   * Only ResponderModule is needed; createResponderA must return a Mapper.
   */
  public static Mapper provideBackend(ResponderModule c) {
    return (Mapper) Bg.f_2.e(c.createResponderA());
  }
}
