/*
 * Wraps SharedPreferences into a PreferenceStorage through ServiceModule.createPreferenceStorage.
 * The abstract class offers only this static method, and a null result throws
 * NullPointerException.
 */
package app.di4;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import app.storage.PreferenceStorage;

public abstract class StorageProvider implements Factory<PreferenceStorage> {
    public static PreferenceStorage provideStorage(ServiceModule modulez, SharedPreferences preferences) {
        return checkNotNull(modulez.createPreferenceStorage(preferences));
    }
}
