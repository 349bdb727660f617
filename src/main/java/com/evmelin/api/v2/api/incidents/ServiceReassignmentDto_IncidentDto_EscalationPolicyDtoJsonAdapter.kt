/*
 * Reads and writes ServiceReassignmentDto.IncidentDto.EscalationPolicyDto as a JSON object with a
 * required string id and a type that has a Kotlin default. Reading records in a bit mask whether
 * type appeared: if so the public constructor runs, and if not a cached synthetic constructor is
 * called reflectively and supplies the default. Writing always emits both names and refuses a null
 * DTO.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import java.util.Collections
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

public class
    ServiceReassignmentDto_IncidentDto_EscalationPolicyDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceReassignmentDto.IncidentDto.EscalationPolicyDto>() {
  // Filled on the first read that lacks a type and reused after that, and volatile so other
  // threads see the stored constructor.
  @Volatile
  private var constructorRef: Constructor<ServiceReassignmentDto.IncidentDto.EscalationPolicyDto>? =
      null

  // Index 0 is id and 1 is type, matching the when branches in fromJson.
  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jknj9"),
      TextDecoder.decode("jknjb"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      Collections.emptySet(), TextDecoder.decode("jknj9"))

  private val typeAdapter: JsonAdapter<ServiceReassignmentDto.IncidentDto.EscalationPolicyDto.Type> =
      moshi.adapter(ServiceReassignmentDto.IncidentDto.EscalationPolicyDto.Type::class.java,
      Collections.emptySet(), TextDecoder.decode("jknjb"))

  public override
      fun toJson(writer: JsonWriter,
      value_: ServiceReassignmentDto.IncidentDto.EscalationPolicyDto?) {
    // Null is rejected instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jknje"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jknjv"))
    stringAdapter.toJson(writer, value_.id)
    writer.name(TextDecoder.decode("jknjn"))
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override
      fun fromJson(reader: JsonReader): ServiceReassignmentDto.IncidentDto.EscalationPolicyDto {
    var id: String? = null
    var type: ServiceReassignmentDto.IncidentDto.EscalationPolicyDto.Type? = null
    // Starts with all bits set, and reading type clears bit value 2, the bit for the second
    // constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null id throws at once, while a missing id is only detected after endObject.
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            TextDecoder.decode("jknjI"), TextDecoder.decode("jknjI"), reader)
        1 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jknjp"), TextDecoder.decode("jknjp"), reader)
          // Clears the bit of the defaulted second parameter: it was read from the JSON.
          mask0 = -3
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -3 equals -1 with bit value 2 cleared, so equality proves type was read non-null and the
    // cast below holds.
    if (mask0 == -3) {
      return ServiceReassignmentDto.IncidentDto.EscalationPolicyDto(
          id = id ?: throw Util.missingProperty(TextDecoder.decode("jknjI"),
              TextDecoder.decode("jknjI"), reader),
          type = type as ServiceReassignmentDto.IncidentDto.EscalationPolicyDto.Type
          )
    }
    // The synthetic constructor fills in the default value for each bit left set in the mask.
    val localConstructor: Constructor<ServiceReassignmentDto.IncidentDto.EscalationPolicyDto> =
        this.constructorRef ?: ServiceReassignmentDto.IncidentDto.EscalationPolicyDto::class.java
            .getDeclaredConstructor(String::class.java,
            ServiceReassignmentDto.IncidentDto.EscalationPolicyDto.Type::class.java,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
            .also { this.constructorRef = it }
    // For input carrying only an id, mask0 stays -1 and type is null, so the synthetic constructor
    // replaces type with its default, and the trailing null fills the marker parameter.
    return localConstructor.newInstance(
        id ?: throw Util.missingProperty(TextDecoder.decode("jknjI"),
            TextDecoder.decode("jknjI"), reader),
        type,
        mask0,
        null
        )
  }

  public override fun toString(): String = buildString(76) {
      append(TextDecoder.decode("jknjW"))
      append(TextDecoder.decode("jknjs"))
      append(')')
    }
}
