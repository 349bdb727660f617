/*
 * Reads and writes the body object nested inside an alert: a required type string, a required list
 * of context objects and an optional free-form details value. The three options entries map to
 * indices 0 to 2 in fromJson. Values are collected in locals, and the required pair is checked
 * once the object closes. The list adapter hands each element to whatever adapter Moshi resolves
 * for ContextDto, so the element-level rules come from there.
 */
package com.evmelin.api.v2.api.incidents.alerts

import app.strings.TextDecoder.decode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Collections
import com.squareup.moshi.internal.Util

class GetAlertDto_AlertDto_AlertBodyDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GetAlertDto.AlertDto.AlertBodyDto>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
            decode("jkej"), decode("jkec"),
            decode("jkeq")
    )
    /**
     * The label argument is the same encoded string as the first options entry.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, Collections.emptySet(),
            decode("jkej"))
    /**
     * Built from a parameterized List type, so Moshi reads a JSON array and converts each element
     * as a ContextDto. The list itself may not be null, but an empty array is accepted and gives
     * an empty list.
     */
    private val listOfContextDtoAdapter: JsonAdapter<List<GetAlertDto.AlertDto.AlertBodyDto.ContextDto>> =
            moshi.adapter<List<GetAlertDto.AlertDto.AlertBodyDto.ContextDto>>(
                    Types.newParameterizedType(List::class.java, GetAlertDto.AlertDto.AlertBodyDto.ContextDto::class.java),
                    Collections.emptySet(), decode("jkec"))
    /**
     * Reads details as untyped JSON, which Moshi turns into maps, lists, strings, numbers,
     * booleans or null. Any shape is therefore accepted and kept as given.
     */
    private val nullableAnyAdapter: JsonAdapter<Any> = moshi.adapter<Any>(Any::class.java, Collections.emptySet(),
                    decode("jkeq"))

    override fun toString(): String = decode("jkeg") +
            decode("jke5") +
            ')'

    override fun fromJson(reader: JsonReader): GetAlertDto.AlertDto.AlertBodyDto {
        reader.beginObject()
        var type: String? = null
        var contexts: List<GetAlertDto.AlertDto.AlertBodyDto.ContextDto>? = null
        var details: Any? = null
        val typeKey = decode("jke7")
        val contextsKey = decode("jkei")
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(typeKey,
                                typeKey, reader)
                    }
                }
                1 -> {
                    contexts = listOfContextDtoAdapter.fromJson(reader)
                    // An explicit null array is an error here, while an empty array passes.
                    if (contexts == null) {
                        throw Util.unexpectedNull(contextsKey,
                                contextsKey, reader)
                    }
                }
                // There is no check, so details may be absent, null or any JSON value.
                2 -> details = nullableAnyAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        // A body object containing only details, or no keys at all, fails here after the object
        // has been consumed.
        if (type == null) {
            throw Util.missingProperty(typeKey, typeKey,
                    reader)
        }
        if (contexts == null) {
            throw Util.missingProperty(contextsKey,
                    contextsKey, reader)
        }
        return GetAlertDto.AlertDto.AlertBodyDto(type = type, contexts = contexts,
                details = details)
    }

    /**
     * Always writes all three names in a fixed order, with details passed to the untyped adapter
     * as it is.
     */
    override fun toJson(writer: JsonWriter,
            value: GetAlertDto.AlertDto.AlertBodyDto?) {
        if (value == null) {
            throw NullPointerException(decode("jkeV"))
        }
        writer.beginObject()
        writer.name(decode("jkeH"))
        stringAdapter.toJson(writer, value.type)
        writer.name(decode("jket"))
        listOfContextDtoAdapter.toJson(writer, value.contexts)
        writer.name(decode("jkek"))
        nullableAnyAdapter.toJson(writer, value.details)
        writer.endObject()
    }

}
