package app.di4;

import enums.Mapper;

public abstract class LoggerProvider2 implements Bg.d_2 {
  /**
   * Depends only on ServicesModule.createServiceC; the cast requires a Mapper result.
   */
  public static Mapper provideLogger(ServicesModule c) {
    return (Mapper) Bg.f_2.e(c.createServiceC());
  }
}
