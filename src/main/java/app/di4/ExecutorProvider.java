package app.di4;

import enums.Mapper;

public abstract class ExecutorProvider implements Bg.d_2 {
  /**
   * No inputs beyond the module; createSilentAction must return a Mapper.
   */
  public static Mapper provideExecutor(NotificationModule2 c) {
    return (Mapper) Bg.f_2.e(c.createSilentAction());
  }
}
