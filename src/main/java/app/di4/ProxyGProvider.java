/*
 * Turns an ApiProvider into an ApiProvider2 through ResponderModule.createGuardedProvider,
 * throwing NullPointerException if that returns null.
 */
package app.di4;

import app.lifecycle.flow.ApiProvider2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import api.ApiProvider;

public abstract class ProxyGProvider implements Factory<ApiProvider2> {

  public static ApiProvider2 provideG(
      ResponderModule module, ApiProvider provider) {
    return Preconditions.checkNotNull(module.createGuardedProvider(provider));
  }
}
