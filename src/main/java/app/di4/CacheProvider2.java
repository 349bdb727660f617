/*
 * Static-only factory that returns IncidentsModule.createSubscriber's result cast to Mapper,
 * throwing if it is null.
 */
package app.di4;

import enums.Mapper;

public abstract class CacheProvider2 implements dagger.internal.Factory {
  public static Mapper provideCache(IncidentsModule c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createSubscriber());
  }
}
