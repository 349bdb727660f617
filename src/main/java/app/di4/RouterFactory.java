package app.di4;

import api.ApiClient;
import api.ApiProvider;

/**
 * Builds an ApiProvider from an ApiClient via ConfigModule.provideConfigSource.
 */
public final class RouterFactory implements Bg.d_2 {
  private final ConfigModule component;

  private final hh.a_2 routerProvider;

  public RouterFactory(ConfigModule c, hh.a_2 r) {
    this.component = c;
    this.routerProvider = r;
  }

  public static RouterFactory create(ConfigModule c, hh.a_2 r) {
    return new RouterFactory(c, r);
  }

  public static ApiProvider provideRouter(ConfigModule c, ApiClient p) {
    return (ApiProvider) Bg.f_2.e(c.provideConfigSource(p));
  }

  /**
   * routerProvider must yield an ApiClient for the cast.
   */
  @Override
  public ApiProvider get() {
    return provideRouter(component, (ApiClient) this.routerProvider.get());
  }
}
