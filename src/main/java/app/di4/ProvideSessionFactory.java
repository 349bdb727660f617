/*
 * Supplies an ApiProvider2 by passing an ApiProvider, read from its provider on each get(), to
 * IncidentsModule.createGuardedProvider.
 */
package app.di4;

import app.lifecycle.flow.ApiProvider2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import api.ApiProvider;
import javax.inject.Provider;

public final class ProvideSessionFactory implements Factory<ApiProvider2> {

  private final IncidentsModule module;

  private final Provider<ApiProvider> sessionProvider;

  public ProvideSessionFactory(IncidentsModule module,
      Provider<ApiProvider> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  public static ProvideSessionFactory create(IncidentsModule module,
      Provider<ApiProvider> sessionProvider) {
    return new ProvideSessionFactory(module, sessionProvider);
  }

  /**
   * Used by get() and usable directly with an ApiProvider in hand; a null result is thrown as
   * NullPointerException.
   */
  public static ApiProvider2 proxyProvideSession(IncidentsModule instance,
      ApiProvider provider) {
    return Preconditions.checkNotNull(instance.createGuardedProvider(provider));
  }

  @Override
  public ApiProvider2 get() {
    // Nothing is stored between calls, so every get() invokes the module once more.
    return proxyProvideSession(module, sessionProvider.get());
  }
}
