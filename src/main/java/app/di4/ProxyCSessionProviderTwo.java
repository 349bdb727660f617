/*
 * Gets an ApiProvider2 for an ApiProvider from StoreModule.provideCachedStore, a different module
 * from the one ProxyCSessionProvider uses, throwing NullPointerException on null.
 */
package app.di4;

import app.lifecycle.flow.ApiProvider2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import api.ApiProvider;

public abstract class ProxyCSessionProviderTwo implements Factory<ApiProvider2> {

  public static ApiProvider2 provideCSessionTwo(
      StoreModule module, ApiProvider provider) {
    return Preconditions.checkNotNull(module.provideCachedStore(provider));
  }
}
