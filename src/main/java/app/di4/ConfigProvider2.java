package app.di4;

import enums.Mapper;

public abstract class ConfigProvider2 implements Bg.d_2 {
  /**
   * ListenerModule's createListenerD result is cast to Mapper; there are no other inputs.
   */
  public static Mapper provideConfig(ListenerModule c) {
    return (Mapper) Bg.f_2.e(c.createListenerD());
  }
}
