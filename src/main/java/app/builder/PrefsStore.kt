/*
 * Saves config values to a private SharedPreferences file and reads a ConfigSnapshot back from it.
 * The file is named by joining the namespace and the instance id. putHeader writes only String and
 * Boolean values. createRequest reads every ResourceKey back by its declared field type and fills
 * in defaults, so writes and reads must use the same namespace and id to meet.
 */
package app.builder

import android.content.Context
import androidx.core.content.edit
import app.remoteconfig.ConfigSnapshot
import app.remoteconfig.ResourceKey
import app.strings.TextDecoder

class PrefsStore(private val context: Context) : HttpRequestFactory {

    override fun putHeader(
        params: Map<String, Any>,
        namespace: String?,
        instanceId: String?
    ) {
        // Calling toString on null gives the text "null", so a null namespace or id still names a
        // file, and two calls with null share it.
        val fileName = ConfigSnapshot.joinPair(namespace.toString(), instanceId.toString())
        val prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

        // Values of any other type are skipped, and each entry is saved in its own edit.
        params.forEach { (key, value) ->
            when (value) {
                is String -> prefs.edit { putString(key, value) }
                is Boolean -> prefs.edit { putBoolean(key, value) }
            }
        }
    }

    override fun createRequest(
        namespace: String?,
        instanceId: String?
    ): ConfigSnapshot {
        val fileName = ConfigSnapshot.joinPair(namespace.toString(), instanceId.toString())
        val sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE)

        val defaultStrings = mapOf(
            ResourceKey.FIRST_TEXT to TextDecoder.decode("jJ9c"),
            ResourceKey.SECOND_TEXT to TextDecoder.decode("jJ9q"),
            ResourceKey.THIRD_TEXT to TextDecoder.decode("jJ9Z"),
            ResourceKey.FOURTH_TEXT to TextDecoder.decode("jJ9R"),
            ResourceKey.FIFTH_TEXT to TextDecoder.decode("jJ9L"),
            ResourceKey.SIXTH_TEXT to TextDecoder.decode("jJ97"),
            ResourceKey.SEVENTH_TEXT to TextDecoder.decode("jJ9i"),
            ResourceKey.EIGHTH_TEXT to TextDecoder.decode("jJ9J"),
            ResourceKey.NINTH_TEXT to TextDecoder.decode("jJ9H"),
            ResourceKey.TENTH_TEXT to TextDecoder.decode("jJ9t"),
            ResourceKey.ELEVENTH_TEXT to TextDecoder.decode("jJ9k"),
            ResourceKey.TWELFTH_TEXT to TextDecoder.decode("jJ9t"),
            ResourceKey.THIRTEENTH_TEXT to TextDecoder.decode("jJ9V"),
            ResourceKey.FOURTEENTH_TEXT to TextDecoder.decode("jJ9g")
        )

        val defaultStartupFeatures = emptyList<ResourceKey>()

        // defaultStartupFeatures is empty, so every Boolean key that was never stored reads as
        // false.
        val startup = ResourceKey.entries
            .filter { it.fieldType() == Boolean }
            .associate { key ->
                key.key() to sp.getBoolean(key.key(), defaultStartupFeatures.contains(key))
            }

        // A stored string wins. Otherwise the key's entry in defaultStrings is used, and keys
        // without one get a shared fallback.
        val strings = ResourceKey.entries
            .filter { it.fieldType() == String }
            .associate { key ->
                key.key() to (sp.getString(key.key(), null)
                    ?: defaultStrings[key]
                    ?: TextDecoder.decode("jJ95"))
            }

        // Both maps are merged into one flat map keyed by key(), and the snapshot is built from
        // that map.
        val values = mutableMapOf<String, Any>()
        values.putAll(startup)
        values.putAll(strings)
        return ConfigSnapshot(values)
    }
}
