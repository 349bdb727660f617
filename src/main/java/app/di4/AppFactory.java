/*
 * Supplies a BooleanSupplierCheck by passing the Application from its provider to
 * CoreModule.provideApplicationStore on each get(). A null result is rejected by Dagger's not-null
 * check.
 */
package app.di4;

import android.app.Application;
import app.onboarding.BooleanSupplierCheck;

public final class AppFactory implements dagger.internal.Factory {
  private final CoreModule component;

  private final javax.inject.Provider applicationProvider;

  public AppFactory(CoreModule c, javax.inject.Provider a) {
    this.component = c;
    this.applicationProvider = a;
  }

  public static AppFactory create(CoreModule c, javax.inject.Provider a) {
    return new AppFactory(c, a);
  }

  /**
   * Can be called without an instance. It throws NullPointerException if provideApplicationStore
   * returns null.
   */
  public static BooleanSupplierCheck provideApp(CoreModule c, Application x) {
    return (BooleanSupplierCheck) dagger.internal.Preconditions.checkNotNullFromProvides(c.provideApplicationStore(x));
  }

  @Override
  public BooleanSupplierCheck get() {
    return provideApp(component, (Application) this.applicationProvider.get());
  }
}
