package app.di4;

import app.binding.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideOFactory implements Factory<Binding> {

  private final IncidentsModule module;

  public ProvideOFactory(IncidentsModule module) {
    this.module = module;
  }

  public static ProvideOFactory create(IncidentsModule module) {
    return new ProvideOFactory(module);
  }

  /**
   * Static entry point, so a caller holding a module needs no factory.
   */
  public static Binding proxyProvideO(IncidentsModule instance) {
    return Preconditions.checkNotNull(instance.createNotifier());
  }

  /**
   * Each call invokes createNotifier again; this class caches nothing.
   */
  @Override
  public Binding get() {
    return proxyProvideO(module);
  }
}
