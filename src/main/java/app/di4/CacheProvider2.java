package app.di4;

import enums.Mapper;

public abstract class CacheProvider2 implements Bg.d_2 {
  /**
   * Takes no inputs; IncidentsModule.createSubscriber's result is cast to Mapper.
   */
  public static Mapper provideCache(IncidentsModule c) {
    return (Mapper) Bg.f_2.e(c.createSubscriber());
  }
}
