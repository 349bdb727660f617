/*
 * Wraps SharedPreferences from its provider into PermissionPreferences through
 * ServiceModule.createStateStorage, which is called anew on every get().
 */
package app.di4;

import android.content.SharedPreferences;
import app.prefs3.PermissionPreferences;

public final class PreferencesFactory2 implements dagger.internal.Factory {
  private final ServiceModule component;

  /**
   * Yields the SharedPreferences cast in get(); any other type throws ClassCastException.
   */
  private final javax.inject.Provider preferencesProvider;

  public PreferencesFactory2(ServiceModule c, javax.inject.Provider p) {
    this.component = c;
    this.preferencesProvider = p;
  }

  public static PreferencesFactory2 create(ServiceModule c, javax.inject.Provider p) {
    return new PreferencesFactory2(c, p);
  }

  /**
   * Callable without an instance; a null from createStateStorage throws NullPointerException.
   */
  public static PermissionPreferences providePreferences(ServiceModule c, SharedPreferences s) {
    return (PermissionPreferences) dagger.internal.Preconditions.checkNotNullFromProvides(c.createStateStorage(s));
  }

  @Override
  public PermissionPreferences get() {
    return providePreferences(component, (SharedPreferences) this.preferencesProvider.get());
  }
}
