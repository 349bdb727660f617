/*
 * Supplies a Mapper by calling CoreModule.provideTimeSource anew on every get(), keeping no cached
 * result.
 */
package app.di4;

import enums.Mapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideFirstFactory implements Factory<Mapper> {

  private final CoreModule module;

  public ProvideFirstFactory(CoreModule module) {
    this.module = module;
  }

  public static ProvideFirstFactory create(CoreModule module) {
    return new ProvideFirstFactory(module);
  }

  /**
   * Preconditions.checkNotNull turns a null from provideTimeSource into a NullPointerException
   * rather than returning it.
   */
  public static Mapper proxyProvideD(CoreModule instance) {
    return Preconditions.checkNotNull(instance.provideTimeSource());
  }

  @Override
  public Mapper get() {
    return proxyProvideD(module);
  }
}
