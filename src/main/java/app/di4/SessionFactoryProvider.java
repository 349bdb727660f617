/*
 * Static-only factory that turns an ApiProvider into an ApiProvider2 through
 * ListenerModule.createGuardedProvider and rejects a null result.
 */
package app.di4;

import api.ApiProvider;
import app.lifecycle.flow.ApiProvider2;

public abstract class SessionFactoryProvider implements dagger.internal.Factory {
  public static ApiProvider2 provideSessionFactory(ListenerModule c, ApiProvider a) {
    return (ApiProvider2) dagger.internal.Preconditions.checkNotNullFromProvides(c.createGuardedProvider(a));
  }
}
