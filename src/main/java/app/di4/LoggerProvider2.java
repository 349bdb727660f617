package app.di4;

import enums.Mapper;

public abstract class LoggerProvider2 implements dagger.internal.Factory {
  /**
   * Depends only on ServicesModule.createGroupMapper; the cast requires a Mapper result.
   */
  public static Mapper provideLogger(ServicesModule c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createGroupMapper());
  }
}
