/*
 * Supplies a Mapper from IncidentsModule.createLogger, calling the module again on every get()
 * rather than keeping one instance.
 */
package app.di4;

import enums.Mapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePFactory implements Factory<Mapper> {

  private final IncidentsModule module;

  public ProvidePFactory(IncidentsModule module) {
    this.module = module;
  }

  public static ProvidePFactory create(IncidentsModule module) {
    return new ProvidePFactory(module);
  }

  /**
   * Preconditions.checkNotNull makes a null from createLogger fail with NullPointerException here.
   */
  public static Mapper proxyProvideP(IncidentsModule instance) {
    return Preconditions.checkNotNull(instance.createLogger());
  }

  @Override
  public Mapper get() {
    return proxyProvideP(module);
  }
}
