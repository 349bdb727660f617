package app.di4;

import enums.Mapper;

public abstract class TokenProvider2 implements dagger.internal.Factory {
  /**
   * The result of createFeedPageMapper is cast to Mapper; a mismatch throws ClassCastException.
   */
  public static Mapper provideToken(ServicesModule c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createFeedPageMapper());
  }
}
