/*
 * Binds app services. bindFeatureFlags and bindIncidentSources return their argument re-typed as
 * an interface. The other methods construct helpers, most of them backed by SharedPreferences. The
 * PermissionPreferences from createStateStorage is the storage that createStateStore needs.
 */
package app.di4

import android.content.Context
import android.content.SharedPreferences
import app.links.DeviceInfo
import app.links.KeyCipher
import app.links.KeyStoreCipher
import app.links.PermissionHelper
import app.links.PushPermissionHelper
import app.links.SystemClock
import app.prefs3.PermissionPreferences
import app.prefs3.SharedPreferencesStore
import app.remoteconfig.FeatureFlags
import app.remoteconfig.FeatureFlags2
import app.util.ActionRelay
import app.util.IncidentSourcesImpl
import app.util.IncidentSources
import app.time.TimeProvider
import app.storage.PreferenceStorage
import app.storage.SharedPrefsStorage

class ServiceModule {

    /**
     * Returns the same FeatureFlags2 object, typed as FeatureFlags, with no wrapper.
     */
    fun bindFeatureFlags(flags: FeatureFlags2): FeatureFlags {
        return flags
    }

    fun createEncoder(): ActionRelay {
        return ActionRelay()
    }

    fun createClock(): SystemClock {
        return SystemClock()
    }

    /**
     * Needs the feature flags, the preferences and a TimeProvider, passed in that order to
     * PushPermissionHelper.
     */
    fun createSettingsStore(
        featureFlags: FeatureFlags,
        sharedPrefsStorage: SharedPreferences,
        clock: TimeProvider,
    ): PushPermissionHelper {
        return PushPermissionHelper(featureFlags, sharedPrefsStorage, clock)
    }

    fun createPreferenceStorage(sharedPrefsStorage: SharedPreferences): PreferenceStorage {
        return SharedPrefsStorage(sharedPrefsStorage)
    }

    /**
     * Returns a KeyStoreCipher built from the Context, typed as KeyCipher.
     */
    fun createContextProvider(context: Context): KeyCipher {
        return KeyStoreCipher(context)
    }

    fun createStateStore(
        deviceInfo: DeviceInfo,
        storage: PermissionPreferences,
    ): PermissionHelper {
        return PermissionHelper(deviceInfo, storage)
    }

    fun createStateStorage(preferenceStore: SharedPreferences): PermissionPreferences {
        return SharedPreferencesStore(preferenceStore)
    }

    fun bindIncidentSources(sources: IncidentSourcesImpl): IncidentSources {
        return sources
    }
}
