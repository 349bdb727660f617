/*
 * Produces a UserFetcher by passing a LegacyUserSource to UserModule.provideUserSource through its
 * single static method, throwing NullPointerException instead of returning null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.nav.args.UserFetcher;
import app.users2.LegacyUserSource;

public abstract class ProxyBindingThreeProvider implements Factory<UserFetcher> {

  public static UserFetcher provideBindingThree(
      UserModule userModule, LegacyUserSource legacyUserSource) {
    return Preconditions.checkNotNull(userModule.provideUserSource(legacyUserSource));
  }
}
