package app.di4;

import enums.Mapper;

public abstract class ConfigProvider2 implements dagger.internal.Factory {
  /**
   * ListenerModule's createSummaryMapper result is cast to Mapper; there are no other inputs.
   */
  public static Mapper provideConfig(ListenerModule c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createSummaryMapper());
  }
}
