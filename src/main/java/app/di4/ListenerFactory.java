/*
 * Produces an HttpRequestFactory on each get() by feeding a PrefsStore from its provider into
 * ConfigModule.provideFlagSource.
 */
package app.di4;

import app.builder.HttpRequestFactory;
import app.builder.PrefsStore;

public final class ListenerFactory implements dagger.internal.Factory {
  private final ConfigModule component;

  /**
   * Must yield a PrefsStore, since get() casts its value before calling provideListener.
   */
  private final javax.inject.Provider listenerProvider;

  public ListenerFactory(ConfigModule c, javax.inject.Provider l) {
    this.component = c;
    this.listenerProvider = l;
  }

  public static ListenerFactory create(ConfigModule c, javax.inject.Provider l) {
    return new ListenerFactory(c, l);
  }

  /**
   * Throws NullPointerException if provideFlagSource returns null.
   */
  public static HttpRequestFactory provideListener(ConfigModule c, PrefsStore p) {
    return (HttpRequestFactory) dagger.internal.Preconditions.checkNotNullFromProvides(c.provideFlagSource(p));
  }

  @Override
  public HttpRequestFactory get() {
    return provideListener(component, (PrefsStore) this.listenerProvider.get());
  }
}
