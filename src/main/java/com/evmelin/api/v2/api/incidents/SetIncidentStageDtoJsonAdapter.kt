/*
 * Converts SetIncidentStageDto to and from JSON, delegating stage to an IncidentStageDto adapter
 * and fields to a list adapter built for List of IncidentStageFieldValueDto. fromJson collects
 * both values and records in mask0 whether fields appeared. It then picks the direct constructor
 * or a cached reflective one that lets the data class apply its null default.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.Collections
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SetIncidentStageDtoJsonAdapter(moshi: Moshi) : JsonAdapter<SetIncidentStageDto>() {
    /**
     * Index 0 feeds stage and index 1 feeds fields in the when below, so the order must match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jknQI"), TextDecoder.decode("jknQp"))

    private val incidentStageDtoAdapter: JsonAdapter<IncidentStageDto> = moshi.adapter(IncidentStageDto::class.java, Collections.emptySet(), TextDecoder.decode("jknQI"))

    private val nullableListOfIncidentStageFieldValueDtoAdapter: JsonAdapter<List<IncidentStageFieldValueDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, IncidentStageFieldValueDto::class.java), Collections.emptySet(), TextDecoder.decode("jknQp"))

    @Volatile
    private var constructorRef: Constructor<SetIncidentStageDto>? = null

    public override fun toString(): String = StringBuilder(41).also {
            it.append(TextDecoder.decode("jknQd"))
            it.append(TextDecoder.decode("jknQz"))
            it.append(')')
        }.toString()

    public override fun fromJson(reader: JsonReader): SetIncidentStageDto {
        var stage: IncidentStageDto? = null
        var fields: List<IncidentStageFieldValueDto>? = null
        // Starts with all bits set, meaning use the default for every defaultable parameter. Only
        // bit 1, for fields, is cleared.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // stage must not be JSON null; a null value throws at once.
                0 -> {
                    // stage
                    stage = incidentStageDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jknQN"), TextDecoder.decode("jknQN"), reader)
                }

                1 -> {
                    // fields
                    fields = nullableListOfIncidentStageFieldValueDtoAdapter.fromJson(reader)
                    // An explicit JSON null also clears the bit, so the direct constructor then
                    // receives null, which is the same value as the declared default.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: a body with stage and fields leaves the mask at -3, so this branch runs. A body
        // without fields keeps the mask at -1 and goes to the reflective path.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor.
            return SetIncidentStageDto(stage ?: throw Util.missingProperty(TextDecoder.decode("jknQN"), TextDecoder.decode("jknQN"), reader), fields)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // Built once and stored in the volatile field. The trailing int and marker
                // parameters carry the mask and a null placeholder.
                localConstructor = SetIncidentStageDto::class.java.getDeclaredConstructor(IncidentStageDto::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // A missing stage throws here too, before the reflective call.
            return localConstructor.newInstance(stage ?: throw Util.missingProperty(TextDecoder.decode("jknQN"), TextDecoder.decode("jknQN"), reader), fields, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: SetIncidentStageDto?) {
        if (value == null) {
            // Null values are refused instead of being emitted as JSON null.
            throw NullPointerException(TextDecoder.decode("jknQf"))
        }
        writer.beginObject()
        writer.name(TextDecoder.decode("jknQW"))
        incidentStageDtoAdapter.toJson(writer, value.stage)
        writer.name(TextDecoder.decode("jknQs"))
        // A null list is handed to the list adapter as is, so what gets written depends on that
        // adapter and the writer.
        nullableListOfIncidentStageFieldValueDtoAdapter.toJson(writer, value.fields)
        writer.endObject()
    }
}
