/*
 * Static-only factory that returns NotificationModule2.createTroubleshootingAction's result as a
 * Mapper and rejects null.
 */
package app.di4;

import enums.Mapper;

public abstract class SchedulerProvider implements dagger.internal.Factory {
  public static Mapper provideScheduler(NotificationModule2 c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createTroubleshootingAction());
  }
}
