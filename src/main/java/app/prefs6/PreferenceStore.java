/*
 * Static facade over keyed preference stores: the plain get, put, remove and save calls forward to
 * AssetProvider with a store key and an entry name. The two WithMigration getters first look for
 * the name in the app's default SharedPreferences. When it is there, they copy the value into the
 * keyed store, persist it with save and delete it from the defaults, so later calls find it only
 * in the store. When no Context is available or the name is absent, they read the keyed store with
 * the given default.
 */
package app.prefs6;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import app.natives.bridge.AssetProvider;
import app.natives.bridge.ContextHolder;

public class PreferenceStore {

    public static boolean getBoolean(String key, String name, boolean defaultValue) {
        return AssetProvider.getBoolean(key, name, defaultValue);
    }

    public static double getDouble(String key, String name, double defaultValue) {
        return AssetProvider.getDouble(key, name, defaultValue);
    }

    public static int getInt(String key, String name, int defaultValue) {
        return AssetProvider.getInt(key, name, defaultValue);
    }

    public static String getString(String key, String name, String defaultValue) {
        return AssetProvider.getString(key, name, defaultValue);
    }

    private static String migrateString(String key, String name, String defaultValue) {

        // A null Context counts as nothing to migrate, so the method falls back to the keyed store
        // below.
        Context ctx = ContextHolder.get();
        String value;
        final boolean exists;

        if (ctx == null) {
            exists = false;
            value = defaultValue;
        } else {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);

            // getString throws ClassCastException when the entry holds another type. The default
            // is used instead, but contains still reports true, so the default is what gets
            // migrated while the old entry is deleted.
            try {
                value = preferences.getString(name, defaultValue);
            } catch (ClassCastException ex) {
                value = defaultValue;
            }
            exists = preferences.contains(name);
        }

        // The order is put, then save, then remove: if save throws, the old entry is not removed,
        // and a later call can migrate it again.
        if (exists) {
            // If we find the value in defaultSharedPreferences, then we migrate.
            putString(key, name, value);
            // Persist the migrated value.
            save(key);
            // Remove the old value from default preferences.
            removeFromDefaults(ctx, name);
            return value;
        } else {
            // Example: with no default-preferences entry for name and defaultValue "x", the result
            // is whatever AssetProvider.getString returns for key and name when passed "x" as its
            // default.
            return getString(key, name, defaultValue);
        }
    }

    /**
     * Follows the same steps as migrateString for a boolean entry, so a non-boolean entry stored
     * under name is migrated as defaultValue.
     */
    private static boolean migrateBoolean(String key, String name, boolean defaultValue) {
        Context ctx = ContextHolder.get();
        boolean value;
        final boolean exists;
        if (ctx == null) {
            exists = false;
            value = defaultValue;
        } else {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(ctx);
            try {
                value = preferences.getBoolean(name, defaultValue);
            } catch (ClassCastException ex) {
                value = defaultValue;
            }
            exists = preferences.contains(name);
        }

        if (exists) {
            putBoolean(key, name, value);
            // Persist the migrated value.
            save(key);
            // Remove the old value from default preferences.
            removeFromDefaults(ctx, name);
            return value;
        } else {
            return getBoolean(key, name, defaultValue);
        }
    }

    public static boolean getBooleanWithMigration(String key, String name, boolean defaultValue) {
        return migrateBoolean(key, name, defaultValue);
    }

    public static void putDouble(String key, String name, double value) {
        AssetProvider.putDouble(key, name, value);
    }

    public static void putInt(String key, String name, int value) {
        AssetProvider.putInt(key, name, value);
    }

    public static void putString(String key, String name, String value) {
        AssetProvider.putString(key, name, value);
    }

    /**
     * Migrates a string value that was stored in the default shared preferences file.
     * @return the migrated value, or the stored one if there was nothing to migrate.
     */
    public static String getStringWithMigration(String key, String name, String value) {
        return migrateString(key, name, value);
    }

    public static void remove(String key, String name) {
        AssetProvider.remove(key, name);
    }

    public static void save(String key) {
        AssetProvider.save(key);
    }

    public static void putBoolean(String key, String name, boolean value) {
        AssetProvider.putBoolean(key, name, value);
    }

    private static void removeFromDefaults(Context context, String name) {
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // the removal reports no result.
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.remove(name);
        editor.apply();
    }
}
