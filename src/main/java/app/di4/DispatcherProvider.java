package app.di4;

import enums.Mapper;

public abstract class DispatcherProvider implements Bg.d_2 {
  /**
   * The Mapper comes solely from createVibrateAction; the cast throws on any other type.
   */
  public static Mapper provideDispatcher(NotificationModule2 c) {
    return (Mapper) Bg.f_2.e(c.createVibrateAction());
  }
}
