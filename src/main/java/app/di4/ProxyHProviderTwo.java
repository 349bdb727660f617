/*
 * Returns the AnalyticsSource from DataModule.provideDefaultSource through a static method,
 * throwing NullPointerException on null.
 */
package app.di4;

import app.analytics.AnalyticsSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProxyHProviderTwo implements Factory<AnalyticsSource> {

  public static AnalyticsSource provideHTwo(
      DataModule dataModule) {
    return Preconditions.checkNotNull(dataModule.provideDefaultSource());
  }
}
