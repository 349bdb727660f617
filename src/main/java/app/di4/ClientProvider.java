package app.di4;

import enums.Mapper;

public abstract class ClientProvider implements Bg.d_2 {
  /**
   * Takes no inputs; everything comes from ListenerModule.createListenerC.
   */
  public static Mapper provideClient(ListenerModule c) {
    return (Mapper) Bg.f_2.e(c.createListenerC());
  }
}
