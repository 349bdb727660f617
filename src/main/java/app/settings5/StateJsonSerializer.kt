/*
 * Turns Options into a JSON string via its json object; serialize casts its argument, so anything
 * but Options throws.
 */
package app.settings5

import app.serialization.Storage
import model.Options
import org.json.JSONException

class StateJsonSerializer : Storage {
    @Throws(JSONException::class)
    override fun serialize(state: Any?): String? {
        return toJson(state as Options)
    }

    @Throws(JSONException::class)
    fun toJson(state: Options): String {
        return state.json().obj().toString()
    }
}
