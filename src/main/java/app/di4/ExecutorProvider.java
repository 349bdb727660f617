/*
 * Static-only factory that returns NotificationModule2.createSilentAction's result as a Mapper,
 * throwing if it is null.
 */
package app.di4;

import enums.Mapper;

public abstract class ExecutorProvider implements dagger.internal.Factory {
  public static Mapper provideExecutor(NotificationModule2 c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createSilentAction());
  }
}
