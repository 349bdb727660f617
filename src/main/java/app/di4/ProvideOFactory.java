/*
 * Supplies a Mapper by calling IncidentsModule.createNotifier anew on every get(), with no caching
 * in this class.
 */
package app.di4;

import enums.Mapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideOFactory implements Factory<Mapper> {

  private final IncidentsModule module;

  public ProvideOFactory(IncidentsModule module) {
    this.module = module;
  }

  public static ProvideOFactory create(IncidentsModule module) {
    return new ProvideOFactory(module);
  }

  /**
   * A null from createNotifier is thrown as NullPointerException, so callers never see null.
   */
  public static Mapper proxyProvideO(IncidentsModule instance) {
    return Preconditions.checkNotNull(instance.createNotifier());
  }

  @Override
  public Mapper get() {
    return proxyProvideO(module);
  }
}
