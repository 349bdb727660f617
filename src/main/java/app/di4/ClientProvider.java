package app.di4;

import enums.Mapper;

public abstract class ClientProvider implements dagger.internal.Factory {
  /**
   * Takes no inputs; everything comes from ListenerModule.createStatusMapper.
   */
  public static Mapper provideClient(ListenerModule c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createStatusMapper());
  }
}
