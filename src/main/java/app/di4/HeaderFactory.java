/*
 * Keeps one IncidentsModule; each get() calls its createRefresher and returns the result as a
 * Mapper. It throws NullPointerException when that result is null.
 */
package app.di4;

import enums.Mapper;

public final class HeaderFactory implements dagger.internal.Factory {
  private final IncidentsModule component;

  public HeaderFactory(IncidentsModule c) {
    this.component = c;
  }

  public static HeaderFactory create(IncidentsModule c) {
    return new HeaderFactory(c);
  }

  public static Mapper provideHeader(IncidentsModule c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createRefresher());
  }

  @Override
  public Mapper get() {
    return provideHeader(component);
  }
}
