/*
 * Builds the settings event pipeline. SharedPreferences back a SettingsStatusStore exposed as
 * EventStore, and SecureEventQueue combines a KeyCipher, that store and a PageFetcher.
 */
package app.di4

import android.content.SharedPreferences
import app.links.KeyCipher
import app.outcome.EventQueue
import app.outcome.SecureEventQueue
import app.settings2.EventStore
import app.settings2.SettingsStatusStore
import provider.factory.PageFetcher
import provider.factory.StatusFetcher

class PreferenceModule2 {

    fun provideSettingsStore(preferences: SharedPreferences): EventStore =
        SettingsStatusStore(preferences)

    // statusFetcher is accepted but not handed to the queue.
    fun provideSettingsRepository(keyCipher: KeyCipher, eventStore: EventStore, statusFetcher: StatusFetcher, pageFetcher: PageFetcher): EventQueue =
        SecureEventQueue(keyCipher, eventStore, pageFetcher)
}
