/*
 * Returns the UserDetailsPresenter from UserModule.provideUserDetailsPresenter through one static
 * method, throwing NullPointerException if the module returns null.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.evmelin.android.ui.user.details.UserDetailsPresenter;

public abstract class ProxyDetailsProvider implements Factory<UserDetailsPresenter> {

  public static UserDetailsPresenter provideDetails(
      UserModule userModule) {
    return Preconditions.checkNotNull(userModule.provideUserDetailsPresenter());
  }
}
