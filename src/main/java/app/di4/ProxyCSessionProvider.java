/*
 * Turns an ApiProvider into an ApiProvider2 by calling AnalyticsModule2.provideSafeProvider,
 * throwing NullPointerException if that returns null.
 */
package app.di4;

import app.lifecycle.flow.ApiProvider2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import api.ApiProvider;

public abstract class ProxyCSessionProvider implements Factory<ApiProvider2> {

  public static ApiProvider2 provideCSession(
      AnalyticsModule2 analyticsModule, ApiProvider provider) {
    return Preconditions.checkNotNull(analyticsModule.provideSafeProvider(provider));
  }
}
