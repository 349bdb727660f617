/*
 * Holds one IncidentsModule and, on every get(), calls its createPublisher again and casts the
 * result to Mapper. A null result makes the not-null check throw NullPointerException.
 */
package app.di4;

import enums.Mapper;

public final class ClockFactory implements dagger.internal.Factory {
  private final IncidentsModule component;

  public ClockFactory(IncidentsModule c) {
    this.component = c;
  }

  public static ClockFactory create(IncidentsModule c) {
    return new ClockFactory(c);
  }

  public static Mapper provideClock(IncidentsModule c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createPublisher());
  }

  @Override
  public Mapper get() {
    return provideClock(component);
  }
}
