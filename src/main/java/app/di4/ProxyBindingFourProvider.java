/*
 * Produces a TimeFormat by handing a TimeFormatSource to TimeModule.provideTimeFormat; a null
 * result is thrown as NullPointerException rather than returned.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.timeformat.TimeFormat;
import app.timeformat.TimeFormatSource;

public abstract class ProxyBindingFourProvider implements Factory<TimeFormat> {

  public static TimeFormat provideBindingFour(
      TimeModule timeModule, TimeFormatSource options) {
    return Preconditions.checkNotNull(timeModule.provideTimeFormat(options));
  }
}
