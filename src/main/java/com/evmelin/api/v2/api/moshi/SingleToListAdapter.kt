package com.evmelin.api.v2.api.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads a [SingleToList] value: an array of strings as it is, one string as a list of one, null as
 * null. Writes the list as an array.
 */
class SingleToListAdapter : JsonAdapter<List<String>?>() {

    override fun fromJson(reader: JsonReader): List<String>? =
        when (reader.peek()) {
            JsonReader.Token.NULL -> reader.nextNull<List<String>>()
            JsonReader.Token.BEGIN_ARRAY -> {
                val values = mutableListOf<String>()
                reader.beginArray()
                while (reader.hasNext()) {
                    values.add(reader.nextString())
                }
                reader.endArray()
                values
            }
            else -> listOf(reader.nextString())
        }

    override fun toJson(writer: JsonWriter, value: List<String>?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginArray()
        value.forEach { writer.value(it) }
        writer.endArray()
    }

    /**
     * Gives a [SingleToListAdapter] for List types annotated with [SingleToList], nothing for
     * any other.
     */
    class SingleToListAdapterFactory : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (annotations.none { it is SingleToList }) return null
            if (Types.getRawType(type) != List::class.java) return null
            return SingleToListAdapter()
        }
    }

    companion object {
        @JvmField
        val factory: JsonAdapter.Factory = SingleToListAdapterFactory()
    }
}
