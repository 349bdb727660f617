/*
 * Keeps one IncidentsModule; every get() calls its createResolver and returns the result as a
 * Mapper. It throws NullPointerException if that result is null.
 */
package app.di4;

import enums.Mapper;

public final class ThreadFactory implements dagger.internal.Factory {
  private final IncidentsModule component;

  public ThreadFactory(IncidentsModule c) {
    this.component = c;
  }

  public static ThreadFactory create(IncidentsModule c) {
    return new ThreadFactory(c);
  }

  public static Mapper provideThread(IncidentsModule c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createResolver());
  }

  @Override
  public Mapper get() {
    return provideThread(component);
  }
}
