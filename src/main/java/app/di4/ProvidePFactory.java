package app.di4;

import app.binding.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidePFactory implements Factory<Binding> {

  private final IncidentsModule module;

  public ProvidePFactory(IncidentsModule module) {
    this.module = module;
  }

  public static ProvidePFactory create(IncidentsModule module) {
    return new ProvidePFactory(module);
  }

  /**
   * Static entry point, so a caller holding a module needs no factory.
   */
  public static Binding proxyProvideP(IncidentsModule instance) {
    return Preconditions.checkNotNull(instance.createLogger());
  }

  /**
   * Each call invokes createLogger again; this class caches nothing.
   */
  @Override
  public Binding get() {
    return proxyProvideP(module);
  }
}
