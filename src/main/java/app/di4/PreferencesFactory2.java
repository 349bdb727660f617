package app.di4;

import android.content.SharedPreferences;
import app.prefs3.PermissionPreferences;

/**
 * Wraps SharedPreferences into PermissionPreferences through ServiceModule.createStateStorage.
 */
public final class PreferencesFactory2 implements Bg.d_2 {
  private final ServiceModule component;

  private final hh.a_2 preferencesProvider;

  public PreferencesFactory2(ServiceModule c, hh.a_2 p) {
    this.component = c;
    this.preferencesProvider = p;
  }

  public static PreferencesFactory2 create(ServiceModule c, hh.a_2 p) {
    return new PreferencesFactory2(c, p);
  }

  public static PermissionPreferences providePreferences(ServiceModule c, SharedPreferences s) {
    return (PermissionPreferences) Bg.f_2.e(c.createStateStorage(s));
  }

  /**
   * preferencesProvider is read on every call and must yield SharedPreferences for the cast.
   */
  @Override
  public PermissionPreferences get() {
    return providePreferences(component, (SharedPreferences) this.preferencesProvider.get());
  }
}
