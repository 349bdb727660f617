/*
 * Static-only factory of the same shape as SessionFactoryProvider, but it delegates to
 * ServicesModule.createGuardedProvider.
 */
package app.di4;

import api.ApiProvider;
import app.lifecycle.flow.ApiProvider2;

public abstract class SessionProvider2 implements dagger.internal.Factory {
  public static ApiProvider2 provideSession(ServicesModule c, ApiProvider a) {
    return (ApiProvider2) dagger.internal.Preconditions.checkNotNullFromProvides(c.createGuardedProvider(a));
  }
}
