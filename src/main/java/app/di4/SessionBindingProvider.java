/*
 * Static-only factory that turns an ApiProvider into an ApiProvider2 via
 * DataModule.provideCachedProvider; null results throw.
 */
package app.di4;

import api.ApiProvider;
import app.lifecycle.flow.ApiProvider2;

public abstract class SessionBindingProvider implements dagger.internal.Factory {
  public static ApiProvider2 provideSessionBinding(DataModule c, ApiProvider a) {
    return (ApiProvider2) dagger.internal.Preconditions.checkNotNullFromProvides(c.provideCachedProvider(a));
  }
}
