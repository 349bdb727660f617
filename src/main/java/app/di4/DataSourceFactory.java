/*
 * Wraps an IncidentsModule so that each get() calls its createLoader and returns the result as a
 * non-null Mapper. The static provideDataSource does the same without an instance.
 */
package app.di4;

import enums.Mapper;

public final class DataSourceFactory implements dagger.internal.Factory {
  private final IncidentsModule component;

  public DataSourceFactory(IncidentsModule c) {
    this.component = c;
  }

  public static DataSourceFactory create(IncidentsModule c) {
    return new DataSourceFactory(c);
  }

  public static Mapper provideDataSource(IncidentsModule c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createLoader());
  }

  @Override
  public Mapper get() {
    return provideDataSource(component);
  }
}
