/*
 * Turns a ConditionalAlarmOverrider into a Coordinator through
 * NotificationModule2.createOverrideTimer, taking the overrider from providerB on each get().
 */
package app.di4;

import app.notifications.alarm.ConditionalAlarmOverrider;
import gateway.Coordinator;

public final class PolicyFactory implements dagger.internal.Factory {
  private final NotificationModule2 component;

  /**
   * Must yield a ConditionalAlarmOverrider, such as the one OverriderFactory builds.
   */
  private final javax.inject.Provider providerB;

  public PolicyFactory(NotificationModule2 c, javax.inject.Provider b) {
    this.component = c;
    this.providerB = b;
  }

  public static PolicyFactory create(NotificationModule2 c, javax.inject.Provider b) {
    return new PolicyFactory(c, b);
  }

  /**
   * Rejects a null createOverrideTimer result with NullPointerException.
   */
  public static Coordinator providePolicy(NotificationModule2 c, ConditionalAlarmOverrider c2) {
    return (Coordinator) dagger.internal.Preconditions.checkNotNullFromProvides(c.createOverrideTimer(c2));
  }

  @Override
  public Coordinator get() {
    return providePolicy(component, (ConditionalAlarmOverrider) this.providerB.get());
  }
}
