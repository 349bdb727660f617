/*
 * Serializes a value after passing it through the mapper. A null mapping returns null without
 * calling the wrapped Storage.
 */
package app.json4

import app.serialization.Storage
import org.json.JSONException

internal class MappingSerializer(
    private val mapper: ValueMapper,
    private val serializer: Storage
) : Storage {
    @Throws(JSONException::class)
    override fun serialize(value: Any): String? {
        val mapped = mapper.map(value) ?: return null
        return serializer.serialize(mapped)
    }
}
