/*
 * Static-only factory that returns NotificationModule2.createVibrateAction's result as a non-null
 * Mapper.
 */
package app.di4;

import enums.Mapper;

public abstract class DispatcherProvider implements dagger.internal.Factory {
  public static Mapper provideDispatcher(NotificationModule2 c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createVibrateAction());
  }
}
