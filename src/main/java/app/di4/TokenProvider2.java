package app.di4;

import enums.Mapper;

public abstract class TokenProvider2 implements Bg.d_2 {
  /**
   * The result of createServiceB is cast to Mapper; a mismatch throws ClassCastException.
   */
  public static Mapper provideToken(ServicesModule c) {
    return (Mapper) Bg.f_2.e(c.createServiceB());
  }
}
