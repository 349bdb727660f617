package app.di4;

import app.links.DeviceInfo;
import app.lookup.AvailabilityCheck;
import app.lookup.NotificationsEnabledChecker;
import app.remoteconfig.FeatureFlags;

/**
 * Creates an AvailabilityCheck by calling NotificationModule2.createOverrideManager with a
 * FeatureFlags, a DeviceInfo and a NotificationsEnabledChecker. All three are taken from separate
 * providers on every get(), and a null result throws.
 */
public final class NotificationFactory implements dagger.internal.Factory {
  private final NotificationModule2 component;

  /**
   * Supplies the FeatureFlags passed first to createOverrideManager.
   */
  private final javax.inject.Provider contextProvider;

  /**
   * Supplies the DeviceInfo passed second.
   */
  private final javax.inject.Provider alertProvider;

  /**
   * Supplies the NotificationsEnabledChecker passed third.
   */
  private final javax.inject.Provider clockProvider;

  public NotificationFactory(NotificationModule2 c, javax.inject.Provider a, javax.inject.Provider s, javax.inject.Provider co) {
    this.component = c;
    this.contextProvider = a;
    this.alertProvider = s;
    this.clockProvider = co;
  }

  public static NotificationFactory create(NotificationModule2 c, javax.inject.Provider a, javax.inject.Provider s,
      javax.inject.Provider co) {
    return new NotificationFactory(c, a, s, co);
  }

  public static AvailabilityCheck provideNotification(NotificationModule2 c, FeatureFlags f,
      DeviceInfo d, NotificationsEnabledChecker n) {
    return (AvailabilityCheck) dagger.internal.Preconditions.checkNotNullFromProvides(c.createOverrideManager(f, d, n));
  }

  @Override
  public AvailabilityCheck get() {
    // Provider order matters: swapping constructor arguments a, s and co would make these casts
    // throw ClassCastException.
    return provideNotification(component, (FeatureFlags) this.contextProvider.get(), (DeviceInfo) this.alertProvider.get(), (NotificationsEnabledChecker) this.clockProvider.get());
  }
}
