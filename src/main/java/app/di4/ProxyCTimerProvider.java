/*
 * Returns the PublishRelay<Object> from TimeModule.provideLocaleInfo through a static method,
 * throwing NullPointerException when the module returns null.
 */
package app.di4;

import com.jakewharton.rxrelay2.PublishRelay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyCTimerProvider implements Factory<PublishRelay<Object>> {

  public static PublishRelay<Object> provideCTimer(
      TimeModule module) {
    return Preconditions.checkNotNull(module.provideLocaleInfo());
  }
}
