package app.di4;

import android.content.SharedPreferences;
import app.onboarding.LongPredicate;

/**
 * Builds a LongPredicate from SharedPreferences through CoreModule.providePreferenceStore.
 */
public final class StorageFactory implements Bg.d_2 {
  private final CoreModule component;

  private final hh.a_2 preferencesProvider;

  public StorageFactory(CoreModule c, hh.a_2 p) {
    this.component = c;
    this.preferencesProvider = p;
  }

  public static StorageFactory create(CoreModule c, hh.a_2 p) {
    return new StorageFactory(c, p);
  }

  public static LongPredicate provideStorage(CoreModule c, SharedPreferences s) {
    return (LongPredicate) Bg.f_2.e(c.providePreferenceStore(s));
  }

  /**
   * preferencesProvider is read on each call and must yield SharedPreferences.
   */
  @Override
  public LongPredicate get() {
    return provideStorage(component, (SharedPreferences) this.preferencesProvider.get());
  }
}
