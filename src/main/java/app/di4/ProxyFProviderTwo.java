package app.di4;

import app.binding.Binding;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyFProviderTwo implements Factory<Binding> {

  /**
   * Abstract holder; callers use this static method, not an instance get().
   */
  public static Binding provideFTwo(
      DataModule module) {
    return Preconditions.checkNotNull(module.provideFallbackSink());
  }
}
