/*
 * Supplies a FlagStore backed by the given SharedPreferences and inherits BaseModule's deep-link
 * parser factory.
 */
package app.di.factories

import android.content.SharedPreferences
import app.prefs4.FlagStore
import app.prefs4.PrefsFlagStore

class CacheModule : BaseModule() {

    fun providePreferenceCache(preferences:SharedPreferences):FlagStore = PrefsFlagStore(preferences)


}
