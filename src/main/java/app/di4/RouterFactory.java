/*
 * Produces an ApiProvider from an ApiClient via ConfigModule.provideConfigSource, reading the
 * client from routerProvider on each get().
 */
package app.di4;

import api.ApiClient;
import api.ApiProvider;

public final class RouterFactory implements dagger.internal.Factory {
  private final ConfigModule component;

  /**
   * Must yield an api.ApiClient, the type imported here, for the cast in get() to succeed.
   */
  private final javax.inject.Provider routerProvider;

  public RouterFactory(ConfigModule c, javax.inject.Provider r) {
    this.component = c;
    this.routerProvider = r;
  }

  public static RouterFactory create(ConfigModule c, javax.inject.Provider r) {
    return new RouterFactory(c, r);
  }

  public static ApiProvider provideRouter(ConfigModule c, ApiClient p) {
    // A null result throws NullPointerException.
    return (ApiProvider) dagger.internal.Preconditions.checkNotNullFromProvides(c.provideConfigSource(p));
  }

  @Override
  public ApiProvider get() {
    return provideRouter(component, (ApiClient) this.routerProvider.get());
  }
}
