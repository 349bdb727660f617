package app.di4;

import enums.Mapper;

public abstract class SchedulerProvider implements Bg.d_2 {
  /**
   * Takes no inputs; the Mapper comes entirely from createTroubleshootingAction on
   * NotificationModule2.
   */
  public static Mapper provideScheduler(NotificationModule2 c) {
    return (Mapper) Bg.f_2.e(c.createTroubleshootingAction());
  }
}
