/*
 * Converts CreateIncidentServiceDto objects to and from a JSON object holding two strings, type
 * and id. fromJson walks the object once, routing each matched name through a single string
 * adapter and discarding unknown ones. A mask tracks whether type arrived. That choice decides
 * between the plain constructor and a reflective default-argument constructor, which is cached
 * after first use. toJson always emits type and then id.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("PropertyName", "unused")
class CreateNewIncidentDto_CreateIncidentDto_CreateIncidentServiceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentServiceDto>() {
    /**
     * Position in this list is the selectName result: 0 maps to type (value0), 1 maps to id
     * (value1), and -1 means no match.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            TextDecoder.decode("jknSu"),
            TextDecoder.decode("jknSy"),
        )

    /**
     * The same adapter reads and writes both string properties; it never yields null silently, and
     * the checks below turn null into an error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        TextDecoder.decode("jknSu")
    )

    @Volatile
    private var constructorRef: Constructor<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentServiceDto>? = null

    override fun toString(): String =
        buildString(85) {
            append(TextDecoder.decode("jknS3"))
            append(TextDecoder.decode("jknSG"))
            append(')')
        }

    @Suppress("SpellCheckingInspection")
    override fun fromJson(reader: JsonReader): CreateNewIncidentDto.CreateIncidentDto.CreateIncidentServiceDto? {
        reader.beginObject()
        // -1 has every bit set, meaning "use the default" for every parameter; only bit 0 is ever
        // cleared here.
        var set0 = -1
        var value0: String? = null
        var value1: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised properties are consumed and ignored, so newer server fields do
                    // not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    value0 = stringAdapter.fromJson(reader)
                    // Present-but-null type is an error at once; a missing type is not, because it
                    // has a default.
                    if (value0 == null) throw Util.unexpectedNull(
                        TextDecoder.decode("jknS6"),
                        TextDecoder.decode("jknS6"),
                        reader
                    )
                    // Clears bit 0: -1 becomes -2 (0xfffffffe). Repeating the property leaves -2
                    // and overwrites value0.
                    set0 = set0 and 0xfffffffe.toInt()
                }
                1 -> {
                    value1 = stringAdapter.fromJson(reader)
                    if (value1 == null) throw Util.unexpectedNull(
                        TextDecoder.decode("jknS1"),
                        TextDecoder.decode("jknS1"),
                        reader
                    )
                }
            }
        }
        reader.endObject()
        // The mask equals -2 only when type was read, so the direct call can cast value0; id is
        // required, so its absence throws missingProperty in either branch.
        return if (set0 == 0xfffffffe.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            CreateNewIncidentDto.CreateIncidentDto.CreateIncidentServiceDto(
                type = value0 as String,
                id = value1 ?: throw Util.missingProperty(
                    TextDecoder.decode("jknS1"),
                    TextDecoder.decode("jknS1"),
                    reader
                )
            )
        } else {
            // Looked up by its parameter list: two Strings, the Int mask and the marker class; set
            // bits tell it which parameters take their defaults.
            val localConstructor: Constructor<CreateNewIncidentDto.CreateIncidentDto.CreateIncidentServiceDto> =
                this.constructorRef ?:
                CreateNewIncidentDto.CreateIncidentDto.CreateIncidentServiceDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // value0 may be null here; the mask bit still set makes the constructor ignore it and
            // apply the default.
            localConstructor.newInstance(
                value0,
                value1 ?: throw Util.missingProperty(TextDecoder.decode("jknS1"), TextDecoder.decode("jknS1"), reader),
                set0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: CreateNewIncidentDto.CreateIncidentDto.CreateIncidentServiceDto?) {
        if (value_ == null) {
            // Null input throws instead of producing JSON null.
            throw NullPointerException(TextDecoder.decode("jknSb"))
        }

        writer.beginObject()
        // The names written here come from their own constants, not from the reading options.
        writer.name(TextDecoder.decode("jknSB"))
        stringAdapter.toJson(writer, value_.type)
        writer.name(TextDecoder.decode("jknS9"))
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
