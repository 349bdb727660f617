/*
 * Converts a ServiceDto to and from a JSON object with two properties, using a string adapter and
 * a Type adapter taken from the Moshi instance at construction. fromJson reads the properties in
 * any order and uses a bit mask to record whether the second, defaulted property was present. It
 * then calls the plain constructor, or a cached reflective constructor that fills in the default.
 * toJson writes both properties in a fixed order.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Collections
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ServiceReassignmentDto_IncidentDto_ServiceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ServiceReassignmentDto.IncidentDto.ServiceDto>() {
    /**
     * Order matters: selectName returns an index into these names, so index 0 goes to the string
     * adapter and index 1 to the Type adapter in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jknrz"), TextDecoder.decode("jknAE"))

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Collections.emptySet(), TextDecoder.decode("jknrz"))

    private val typeAdapter: JsonAdapter<ServiceReassignmentDto.IncidentDto.ServiceDto.Type> = moshi.adapter(ServiceReassignmentDto.IncidentDto.ServiceDto.Type::class.java, Collections.emptySet(), TextDecoder.decode("jknAE"))

    /**
     * Looked up on the first decode that needs defaults and reused after that; volatile so other
     * threads see the stored reference. Two threads may both do the lookup, and each stores a
     * constructor for the same signature.
     */
    @Volatile
    private var constructorRef: Constructor<ServiceReassignmentDto.IncidentDto.ServiceDto>? = null

    public override fun toString(): String = StringBuilder(67).also {
            it.append(TextDecoder.decode("jknAk"))
            it.append(TextDecoder.decode("jknAV"))
            it.append(')')
        }.toString()

    public override fun fromJson(reader: JsonReader): ServiceReassignmentDto.IncidentDto.ServiceDto {
        var id: String? = null
        var type: ServiceReassignmentDto.IncidentDto.ServiceDto.Type? = null
        // Every bit starts set, and a set bit tells the synthetic constructor to use that
        // parameter's default. Only bit 1, for type, is ever cleared here.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null throws instead of leaving id unset, and a repeated name overwrites
                // the earlier value.
                0 -> {
                    // id
                    id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jknAq"), TextDecoder.decode("jknAq"), reader)
                }

                1 -> {
                    // type
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jknAZ"), TextDecoder.decode("jknAZ"), reader)
                    // Clears bit 1: -1 and 0xfffffffd gives 0xfffffffd, which is -3, marking type
                    // as supplied.
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value are skipped, so the next loop pass starts at the
                    // following name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // True only once type has been read (mask -3). If type was absent, the mask stays -1 and
        // the reflective branch runs. A missing id throws in both branches.
        if (mask0 == 0xfffffffd.toInt()) {
            // All parameters with defaults are set, invoke the constructor.
            return ServiceReassignmentDto.IncidentDto.ServiceDto(id ?: throw Util.missingProperty(TextDecoder.decode("jknAq"), TextDecoder.decode("jknAq"), reader), type as ServiceReassignmentDto.IncidentDto.ServiceDto.Type)
        } else {
            // Reflectively invoke the synthetic defaults constructor.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The signature is the two properties, an int mask and a marker parameter; the
                // marker is passed as null below.
                localConstructor = ServiceReassignmentDto.IncidentDto.ServiceDto::class.java.getDeclaredConstructor(String::class.java, ServiceReassignmentDto.IncidentDto.ServiceDto.Type::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                constructorRef = localConstructor
            }
            // Because bit 1 of mask0 is still set, the constructor ignores the null type argument
            // and uses the declared default.
            return localConstructor.newInstance(id ?: throw Util.missingProperty(TextDecoder.decode("jknAq"), TextDecoder.decode("jknAq"), reader), type, mask0, null)
        }
    }

    public override fun toJson(writer: JsonWriter, value: ServiceReassignmentDto.IncidentDto.ServiceDto?) {
        if (value == null) {
            // A null value is rejected instead of being written as JSON null.
            throw NullPointerException(TextDecoder.decode("jknAt"))
        }
        writer.beginObject()
        // Both names are always written in this order, whatever order the input used.
        writer.name(TextDecoder.decode("jknAJ"))
        stringAdapter.toJson(writer, value.id)
        writer.name(TextDecoder.decode("jknAH"))
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}
