package app.di4;

import app.links.DeviceInfo;
import app.links.PermissionHelper;
import app.prefs3.PermissionPreferences;

/**
 * Builds a new PermissionHelper from DeviceInfo and PermissionPreferences on every get().
 */
public final class RepositoryFactory implements Bg.d_2 {
  private final ServiceModule component;

  private final hh.a_2 providerB;

  private final hh.a_2 providerC;

  public RepositoryFactory(ServiceModule c, hh.a_2 b, hh.a_2 co) {
    this.component = c;
    this.providerB = b;
    this.providerC = co;
  }

  public static RepositoryFactory create(ServiceModule c, hh.a_2 b, hh.a_2 co) {
    return new RepositoryFactory(c, b, co);
  }

  public static PermissionHelper provideRepository(ServiceModule c, DeviceInfo d,
      PermissionPreferences p) {
    return (PermissionHelper) Bg.f_2.e(c.createStateStore(d, p));
  }

  /**
   * providerB must yield DeviceInfo and providerC PermissionPreferences, or the casts throw.
   */
  @Override
  public PermissionHelper get() {
    return provideRepository(component, (DeviceInfo) this.providerB.get(), (PermissionPreferences) this.providerC.get());
  }
}
