/*
 * Static-only factory that decorates a given Mapper through IncidentsModule.createLinkDecorator
 * and throws on a null result.
 */
package app.di4;

import enums.Mapper;

public abstract class HolderProvider implements dagger.internal.Factory {
  public static Mapper provideHolder(IncidentsModule c, Mapper m) {
    return (Mapper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createLinkDecorator(m));
  }
}
