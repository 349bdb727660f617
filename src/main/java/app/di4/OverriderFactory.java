/*
 * Wires an AlarmStreamVolumeOverrider and an AvailabilityCheck into
 * NotificationModule2.createOverrideDelegate to produce a ConditionalAlarmOverrider each time
 * get() runs. A null result from the module throws NullPointerException.
 */
package app.di4;

import app.lookup.AvailabilityCheck;
import app.notifications.alarm.ConditionalAlarmOverrider;
import com.evmelin.android.feature.notifications.override.AlarmStreamVolumeOverrider;

public final class OverriderFactory implements dagger.internal.Factory {
  private final NotificationModule2 component;

  /**
   * Supplies the AlarmStreamVolumeOverrider, the first module argument.
   */
  private final javax.inject.Provider overriderProvider;

  /**
   * Supplies the AvailabilityCheck, the second module argument. NotificationFactory in this
   * package is one type that produces such a value.
   */
  private final javax.inject.Provider validatorProvider;

  public OverriderFactory(NotificationModule2 c, javax.inject.Provider o, javax.inject.Provider v) {
    this.component = c;
    this.overriderProvider = o;
    this.validatorProvider = v;
  }

  public static OverriderFactory create(NotificationModule2 c, javax.inject.Provider o, javax.inject.Provider v) {
    return new OverriderFactory(c, o, v);
  }

  public static ConditionalAlarmOverrider provideOverrider(NotificationModule2 c,
      AlarmStreamVolumeOverrider a, AvailabilityCheck a2) {
    return (ConditionalAlarmOverrider) dagger.internal.Preconditions.checkNotNullFromProvides(c.createOverrideDelegate(a, a2));
  }

  @Override
  public ConditionalAlarmOverrider get() {
    // The casts fail with ClassCastException if the providers were passed to the constructor in
    // the wrong order.
    return provideOverrider(component, (AlarmStreamVolumeOverrider) this.overriderProvider.get(), (AvailabilityCheck) this.validatorProvider.get());
  }
}
