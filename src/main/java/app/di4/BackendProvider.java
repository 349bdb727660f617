/*
 * Static-only factory that returns ResponderModule.createLegacyScheduleListMapper's result as a
 * Mapper and rejects null.
 */
package app.di4;

import enums.Mapper;

public abstract class BackendProvider implements dagger.internal.Factory {
  public static Mapper provideBackend(ResponderModule c) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createLegacyScheduleListMapper());
  }
}
