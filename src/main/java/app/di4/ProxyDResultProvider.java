/*
 * Produces an EventApi by passing an EventApiSource to TimeModule.provideDurationFormat; a null
 * result throws NullPointerException instead of being returned.
 */
package app.di4;

import app.network.EventApiSource;
import app.network.EventApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyDResultProvider implements Factory<EventApi> {

  public static EventApi provideDResult(
      TimeModule module, EventApiSource durationOptions) {
    return Preconditions.checkNotNull(module.provideDurationFormat(durationOptions));
  }
}
