package app.serialization

import org.json.JSONException

/**
 * Turns a value into its JSON text, or null when it has none.
 */
interface Storage {
    @Throws(JSONException::class)
    fun serialize(value: Any): String?
}
