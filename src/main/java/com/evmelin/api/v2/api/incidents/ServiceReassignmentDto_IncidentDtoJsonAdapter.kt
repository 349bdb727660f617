/*
 * Reads and writes ServiceReassignmentDto.IncidentDto as a JSON object with service, escalation
 * policy and type fields, each handled by its own Moshi adapter. Service and escalation policy are
 * required, while type has a Kotlin default, so reading tracks in a bit mask whether type
 * appeared. If it did, the public constructor is called directly. If not, a synthetic constructor,
 * found reflectively and cached, receives the mask and fills in the default.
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

public class ServiceReassignmentDto_IncidentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<ServiceReassignmentDto.IncidentDto>() {
  @Volatile
  private var constructorRef: Constructor<ServiceReassignmentDto.IncidentDto>? = null

  /**
   * The order fixes the indices used below: 0 is service, 1 is escalation policy and 2 is type.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jknQq"),
      TextDecoder.decode("jknQZ"), TextDecoder.decode("jknQR"))

  private val serviceDtoAdapter: JsonAdapter<ServiceReassignmentDto.IncidentDto.ServiceDto> =
      moshi.adapter(ServiceReassignmentDto.IncidentDto.ServiceDto::class.java,
      Collections.emptySet(), TextDecoder.decode("jknQq"))

  private val escalationPolicyDtoAdapter: JsonAdapter<ServiceReassignmentDto.IncidentDto.EscalationPolicyDto> =
      moshi.adapter(ServiceReassignmentDto.IncidentDto.EscalationPolicyDto::class.java,
      Collections.emptySet(), TextDecoder.decode("jknQi"))

  private val typeAdapter: JsonAdapter<ServiceReassignmentDto.IncidentDto.Type> =
      moshi.adapter(ServiceReassignmentDto.IncidentDto.Type::class.java, Collections.emptySet(),
      TextDecoder.decode("jknQR"))

  public override fun toJson(writer: JsonWriter, value_: ServiceReassignmentDto.IncidentDto?) {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jknQa"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jknQ4"))
    serviceDtoAdapter.toJson(writer, value_.service)
    writer.name(TextDecoder.decode("jknQQ"))
    escalationPolicyDtoAdapter.toJson(writer, value_.escalationPolicy)
    writer.name(TextDecoder.decode("jknQT"))
    typeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): ServiceReassignmentDto.IncidentDto {
    var service: ServiceReassignmentDto.IncidentDto.ServiceDto? = null
    var escalationPolicy: ServiceReassignmentDto.IncidentDto.EscalationPolicyDto? = null
    var type: ServiceReassignmentDto.IncidentDto.Type? = null
    // All bits set means every defaultable parameter still needs its default, and only the bit for
    // the third parameter, value 4, is ever cleared.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> service =
            serviceDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            TextDecoder.decode("jknQk"), TextDecoder.decode("jknQk"), reader)
        // Moshi's error helpers take the property name and the JSON name separately, and this
        // field passes two different strings for them.
        1 -> escalationPolicy =
            escalationPolicyDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            TextDecoder.decode("jknQt"), TextDecoder.decode("jknQH"), reader)
        // An explicit JSON null for type throws instead of using the default, which applies only
        // when the name is absent.
        2 -> {
          type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              TextDecoder.decode("jknQV"), TextDecoder.decode("jknQV"), reader)
          // Clears the bit of the defaulted third parameter: it was read from the JSON.
          mask0 = -5
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -5 is -1 with bit value 4 cleared, so equality means type was read, and the cast below
    // cannot fail because mask0 changes only after type is non-null.
    if (mask0 == -5) {
      return ServiceReassignmentDto.IncidentDto(
          service = service ?: throw Util.missingProperty(TextDecoder.decode("jknQk"),
              TextDecoder.decode("jknQk"), reader),
          escalationPolicy = escalationPolicy ?: throw Util.missingProperty(
              TextDecoder.decode("jknQt"), TextDecoder.decode("jknQH"), reader),
          type = type as ServiceReassignmentDto.IncidentDto.Type
          )
    }
    // The synthetic constructor fills in the default value for each bit left set in the mask.
    val localConstructor: Constructor<ServiceReassignmentDto.IncidentDto> =
        this.constructorRef ?: ServiceReassignmentDto.IncidentDto::class.java.getDeclaredConstructor(
            ServiceReassignmentDto.IncidentDto.ServiceDto::class.java,
            ServiceReassignmentDto.IncidentDto.EscalationPolicyDto::class.java,
            ServiceReassignmentDto.IncidentDto.Type::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments are the three properties, the mask and a null marker, so when the JSON lacks a
    // type name, mask0 is still -1, type is null and the constructor substitutes its default.
    return localConstructor.newInstance(
        service ?: throw Util.missingProperty(TextDecoder.decode("jknQk"),
            TextDecoder.decode("jknQk"), reader),
        escalationPolicy ?: throw Util.missingProperty(TextDecoder.decode("jknQt"),
            TextDecoder.decode("jknQH"), reader),
        type,
        mask0,
        null
        )
  }

  public override fun toString(): String = buildString(56) {
      append(TextDecoder.decode("jknQm"))
      append(TextDecoder.decode("jknQS"))
      append(')')
    }
}
