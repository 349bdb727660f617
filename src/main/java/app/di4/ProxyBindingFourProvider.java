package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.timeformat.TimeFormatter;
import app.timeformat.TimeOptions;

public abstract class ProxyBindingFourProvider implements Factory<TimeFormatter> {

  /**
   * The TimeOptions goes straight to provideTimeFormat, with no other input.
   */
  public static TimeFormatter provideBindingFour(
      TimeModule timeModule, TimeOptions options) {
    return Preconditions.checkNotNull(timeModule.provideTimeFormat(options));
  }
}
