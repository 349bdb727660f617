/*
 * Returns the DateTimeZone from TimeModule.provideDefaultZone via a static method, throwing
 * NullPointerException on null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import org.joda.time.DateTimeZone;

public abstract class ProxyZoneProvider implements Factory<DateTimeZone> {

  public static DateTimeZone provideZone(
      TimeModule module) {
    return Preconditions.checkNotNull(module.provideDefaultZone());
  }
}
