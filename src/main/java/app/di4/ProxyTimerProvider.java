/*
 * Returns TimerModule.createTimer's ScreenTracker via a static method; each call yields a new
 * DefaultFragmentHook, never null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.prefs5.ScreenTracker;

public abstract class ProxyTimerProvider implements Factory<ScreenTracker> {

  public static ScreenTracker provideTimer(
      TimerModule timerModule) {
    return Preconditions.checkNotNull(timerModule.createTimer());
  }
}
