package app.di4;

import app.clicks.ClickRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyCTimerProvider implements Factory<ClickRelay> {

  /**
   * Abstract holder; callers use this static method, not an instance get().
   */
  public static ClickRelay provideCTimer(
      TimeModule module) {
    return Preconditions.checkNotNull(module.provideLocaleInfo());
  }
}
