package app.di4;

import app.links.DeviceInfo;
import app.lookup.AvailabilityCheck;
import app.lookup.NotificationsEnabledChecker;
import app.remoteconfig.FeatureFlags;

/**
 * Each get() fetches all three dependencies anew and builds a fresh AvailabilityCheck through the
 * module.
 */
public final class NotificationFactory implements Bg.d_2 {
  private final NotificationModule2 component;

  private final hh.a_2 contextProvider;

  private final hh.a_2 alertProvider;

  private final hh.a_2 clockProvider;

  public NotificationFactory(NotificationModule2 c, hh.a_2 a, hh.a_2 s, hh.a_2 co) {
    this.component = c;
    this.contextProvider = a;
    this.alertProvider = s;
    this.clockProvider = co;
  }

  public static NotificationFactory create(NotificationModule2 c, hh.a_2 a, hh.a_2 s,
      hh.a_2 co) {
    return new NotificationFactory(c, a, s, co);
  }

  public static AvailabilityCheck provideNotification(NotificationModule2 c, FeatureFlags f,
      DeviceInfo d, NotificationsEnabledChecker n) {
    return (AvailabilityCheck) Bg.f_2.e(c.createOverrideManager(f, d, n));
  }

  /**
   * contextProvider yields the FeatureFlags, alertProvider the DeviceInfo and clockProvider the
   * checker; a swapped provider throws ClassCastException here.
   */
  @Override
  public AvailabilityCheck get() {
    return provideNotification(component, (FeatureFlags) this.contextProvider.get(), (DeviceInfo) this.alertProvider.get(), (NotificationsEnabledChecker) this.clockProvider.get());
  }
}
