/*
 * Creates a LongPredicate from SharedPreferences by calling CoreModule.providePreferenceStore with
 * the value its provider yields at each get().
 */
package app.di4;

import android.content.SharedPreferences;
import app.onboarding.LongPredicate;

public final class StorageFactory implements dagger.internal.Factory {
  private final CoreModule component;

  /**
   * Must yield SharedPreferences for the cast in get().
   */
  private final javax.inject.Provider preferencesProvider;

  public StorageFactory(CoreModule c, javax.inject.Provider p) {
    this.component = c;
    this.preferencesProvider = p;
  }

  public static StorageFactory create(CoreModule c, javax.inject.Provider p) {
    return new StorageFactory(c, p);
  }

  /**
   * Throws NullPointerException when providePreferenceStore returns null.
   */
  public static LongPredicate provideStorage(CoreModule c, SharedPreferences s) {
    return (LongPredicate) dagger.internal.Preconditions.checkNotNullFromProvides(c.providePreferenceStore(s));
  }

  @Override
  public LongPredicate get() {
    return provideStorage(component, (SharedPreferences) this.preferencesProvider.get());
  }
}
