/*
 * Supplies a ScreenTracker by creating a new DefaultFragmentHook on each call.
 */
package app.di4;

import app.prefs5.DefaultFragmentHook;
import app.prefs5.ScreenTracker;

public final class TimerModule {

  public ScreenTracker createTimer() {
    return new DefaultFragmentHook();
  }
}
