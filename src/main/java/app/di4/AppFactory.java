package app.di4;

import android.app.Application;
import app.onboarding.BooleanSupplierCheck;

/**
 * Builds a BooleanSupplierCheck from the Application via provideApplicationStore.
 */
public final class AppFactory implements Bg.d_2 {
  private final CoreModule component;

  private final hh.a_2 applicationProvider;

  public AppFactory(CoreModule c, hh.a_2 a) {
    this.component = c;
    this.applicationProvider = a;
  }

  public static AppFactory create(CoreModule c, hh.a_2 a) {
    return new AppFactory(c, a);
  }

  public static BooleanSupplierCheck provideApp(CoreModule c, Application x) {
    return (BooleanSupplierCheck) Bg.f_2.e(c.provideApplicationStore(x));
  }

  /**
   * applicationProvider must yield an Application, not just any Context, for this cast.
   */
  @Override
  public BooleanSupplierCheck get() {
    return provideApp(component, (Application) this.applicationProvider.get());
  }
}
