package app.di4;

import app.builder.HttpRequestFactory;
import app.builder.PrefsStore;

/**
 * Builds an HttpRequestFactory from a PrefsStore via ConfigModule.provideFlagSource.
 */
public final class ListenerFactory implements Bg.d_2 {
  private final ConfigModule component;

  private final hh.a_2 listenerProvider;

  public ListenerFactory(ConfigModule c, hh.a_2 l) {
    this.component = c;
    this.listenerProvider = l;
  }

  public static ListenerFactory create(ConfigModule c, hh.a_2 l) {
    return new ListenerFactory(c, l);
  }

  public static HttpRequestFactory provideListener(ConfigModule c, PrefsStore p) {
    return (HttpRequestFactory) Bg.f_2.e(c.provideFlagSource(p));
  }

  /**
   * listenerProvider must yield a PrefsStore; it is read on every call.
   */
  @Override
  public HttpRequestFactory get() {
    return provideListener(component, (PrefsStore) this.listenerProvider.get());
  }
}
