/*
 * Supplies an EventStore by passing a SharedPreferences instance, read from its provider on each
 * get(), to PreferenceModule2.provideSettingsStore.
 */
package app.di4;

import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.settings2.EventStore;
import javax.inject.Provider;

public final class ProvideSharedPreferencesFactory implements Factory<EventStore> {

  private final PreferenceModule2 module;

  /**
   * Despite its name this provider yields SharedPreferences, not a Context; it is the only input
   * to provideSettingsStore.
   */
  private final Provider<SharedPreferences> contextProvider;

  public ProvideSharedPreferencesFactory(PreferenceModule2 module,
      Provider<SharedPreferences> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ProvideSharedPreferencesFactory create(PreferenceModule2 module,
      Provider<SharedPreferences> contextProvider) {
    return new ProvideSharedPreferencesFactory(module, contextProvider);
  }

  /**
   * A null from provideSettingsStore is thrown as NullPointerException, so get() always returns a
   * value or throws.
   */
  public static EventStore proxyProvidePreferences(PreferenceModule2 instance,
      SharedPreferences preferences) {
    return Preconditions.checkNotNull(instance.provideSettingsStore(preferences));
  }

  @Override
  public EventStore get() {
    return proxyProvidePreferences(module, contextProvider.get());
  }
}
