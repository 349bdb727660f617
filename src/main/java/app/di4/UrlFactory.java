/*
 * Keeps one IncidentsModule; each get() calls its createMapper and returns the result as a Mapper.
 * It throws NullPointerException if that result is null.
 */
package app.di4;

import enums.Mapper;

public final class UrlFactory implements dagger.internal.Factory {
  private final IncidentsModule component;

  public UrlFactory(IncidentsModule c) {
    this.component = c;
  }

  public static UrlFactory create(IncidentsModule c) {
    return new UrlFactory(c);
  }

  public static Mapper provideUrl(IncidentsModule c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createMapper());
  }

  @Override
  public Mapper get() {
    return provideUrl(component);
  }
}
