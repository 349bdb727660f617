/*
 * Supplies a CacheApi by taking a Checker from its provider and passing it to
 * IncidentsModule.createQuery, once per get() call.
 */
package app.di4;

import app.expiry.CacheApi;
import app.expiry.Checker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProvideRouterFactory implements Factory<CacheApi> {

  private final IncidentsModule module;

  private final Provider<Checker> routerConfigProvider;

  public ProvideRouterFactory(IncidentsModule module,
      Provider<Checker> routerConfigProvider) {
    this.module = module;
    this.routerConfigProvider = routerConfigProvider;
  }

  public static ProvideRouterFactory create(IncidentsModule module,
      Provider<Checker> routerConfigProvider) {
    return new ProvideRouterFactory(module, routerConfigProvider);
  }

  /**
   * A null from createQuery is rejected with NullPointerException, so CacheApi consumers can rely
   * on a non-null value.
   */
  public static CacheApi proxyProvideRouter(IncidentsModule instance,
      Checker routerConfig) {
    return Preconditions.checkNotNull(instance.createQuery(routerConfig));
  }

  @Override
  public CacheApi get() {
    // No result is cached; a fresh Checker is requested each time.
    return proxyProvideRouter(module, routerConfigProvider.get());
  }
}
