package app.di4;

import enums.Mapper;

public abstract class ApiClientProvider implements Bg.d_2 {
  /**
   * The cast assumes createServiceA yields a Mapper; otherwise it throws ClassCastException.
   */
  public static Mapper provideApiClient(ServicesModule c) {
    return (Mapper) Bg.f_2.e(c.createServiceA());
  }
}
