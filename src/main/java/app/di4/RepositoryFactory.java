/*
 * Builds a PermissionHelper by passing a DeviceInfo and a PermissionPreferences to
 * ServiceModule.createStateStore. Each argument is drawn from its own provider on every get().
 */
package app.di4;

import app.links.DeviceInfo;
import app.links.PermissionHelper;
import app.prefs3.PermissionPreferences;

public final class RepositoryFactory implements dagger.internal.Factory {
  private final ServiceModule component;

  /**
   * Supplies the DeviceInfo, the first argument to createStateStore; it must be that type for the
   * cast.
   */
  private final javax.inject.Provider providerB;

  /**
   * Supplies the PermissionPreferences, which PreferencesFactory2 in this package can produce.
   */
  private final javax.inject.Provider providerC;

  public RepositoryFactory(ServiceModule c, javax.inject.Provider b, javax.inject.Provider co) {
    this.component = c;
    this.providerB = b;
    this.providerC = co;
  }

  public static RepositoryFactory create(ServiceModule c, javax.inject.Provider b, javax.inject.Provider co) {
    return new RepositoryFactory(c, b, co);
  }

  public static PermissionHelper provideRepository(ServiceModule c, DeviceInfo d,
      PermissionPreferences p) {
    // A null from createStateStore throws NullPointerException.
    return (PermissionHelper) dagger.internal.Preconditions.checkNotNullFromProvides(c.createStateStore(d, p));
  }

  @Override
  public PermissionHelper get() {
    return provideRepository(component, (DeviceInfo) this.providerB.get(), (PermissionPreferences) this.providerC.get());
  }
}
