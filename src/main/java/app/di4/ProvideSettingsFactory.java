/*
 * Supplies an EventSource from IncidentModule.provideIncidentFilter; the module here is
 * IncidentModule, a different type from the IncidentsModule used by several sibling factories.
 */
package app.di4;

import app.oncalls.EventSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvideSettingsFactory implements Factory<EventSource> {

  private final IncidentModule module;

  public ProvideSettingsFactory(IncidentModule module) {
    this.module = module;
  }

  public static ProvideSettingsFactory create(IncidentModule module) {
    return new ProvideSettingsFactory(module);
  }

  /**
   * Throws NullPointerException if provideIncidentFilter returns null.
   */
  public static EventSource proxyProvideSettings(IncidentModule instance) {
    return Preconditions.checkNotNull(instance.provideIncidentFilter());
  }

  @Override
  public EventSource get() {
    return proxyProvideSettings(module);
  }
}
