/*
 * Reads and writes an UpdateIncidentDto as a JSON object of five properties, handing each value to
 * an adapter obtained from the Moshi instance passed in. fromJson matches each key to a branch by
 * its position in options, stores the decoded value and clears that property's bit in an int mask,
 * skipping unknown keys. When all five keys appeared, the primary constructor is called directly;
 * otherwise a reflective constructor taking the mask is looked up once, kept in constructorRef and
 * used so absent properties get their defaults. toJson writes all five names in a fixed order.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import java.lang.reflect.Constructor

import java.util.Collections

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

class UpdateIncidentRequestDto_UpdateIncidentDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateIncidentRequestDto.UpdateIncidentDto>() {
  @Volatile
  private var constructorRef: Constructor<UpdateIncidentRequestDto.UpdateIncidentDto>? = null

  /**
   * A name's position here is the index selectName returns, so it must line up with the when
   * branches in fromJson: 0 feeds incidentType, 1 type, 2 status, 3 assignments and 4
   * escalationPolicy.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jknJY"), TextDecoder.decode("jknJN"), TextDecoder.decode("jknJv"), TextDecoder.decode("jknJn"), TextDecoder.decode("jknJU"))

  private val nullableIncidentTypeDtoAdapter: JsonAdapter<UpdateIncidentRequestDto.UpdateIncidentDto.IncidentTypeDto?> = moshi.adapter(UpdateIncidentRequestDto.UpdateIncidentDto.IncidentTypeDto::class.java, Collections.emptySet(), TextDecoder.decode("jknJW"))

  private val typeAdapter: JsonAdapter<UpdateIncidentRequestDto.UpdateIncidentDto.Type> = moshi.adapter(UpdateIncidentRequestDto.UpdateIncidentDto.Type::class.java, Collections.emptySet(), TextDecoder.decode("jknJN"))

  private val nullableIncidentStatusAdapter: JsonAdapter<UpdateIncidentRequestDto.UpdateIncidentDto.IncidentStatus?> = moshi.adapter(UpdateIncidentRequestDto.UpdateIncidentDto.IncidentStatus::class.java, Collections.emptySet(), TextDecoder.decode("jknJv"))

  private val nullableListOfAssignmentDtoAdapter: JsonAdapter<List<UpdateIncidentRequestDto.UpdateIncidentDto.AssignmentDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, UpdateIncidentRequestDto.UpdateIncidentDto.AssignmentDto::class.java), Collections.emptySet(), TextDecoder.decode("jknJn"))

  private val nullableEscalationPolicyDtoAdapter: JsonAdapter<UpdateIncidentRequestDto.UpdateIncidentDto.EscalationPolicyDto?> = moshi.adapter(UpdateIncidentRequestDto.UpdateIncidentDto.EscalationPolicyDto::class.java, Collections.emptySet(), TextDecoder.decode("jknJf"))

  override fun toString(): String = StringBuilder(64).append(TextDecoder.decode("jknHJ")).append(TextDecoder.decode("jknHH")).append(')').toString()

  override fun fromJson(reader: JsonReader): UpdateIncidentRequestDto.UpdateIncidentDto {
    reader.beginObject()
    var incidentType: UpdateIncidentRequestDto.UpdateIncidentDto.IncidentTypeDto? = null
    var type: UpdateIncidentRequestDto.UpdateIncidentDto.Type? = null
    var status: UpdateIncidentRequestDto.UpdateIncidentDto.IncidentStatus? = null
    var assignments: List<UpdateIncidentRequestDto.UpdateIncidentDto.AssignmentDto>? = null
    var escalationPolicy: UpdateIncidentRequestDto.UpdateIncidentDto.EscalationPolicyDto? = null
    // Each property read clears its bit; set bits make the constructor use the default value
    var mask0 = -1
    // A repeated key is decoded again and overwrites the earlier value; clearing its bit a second
    // time changes nothing.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          incidentType = nullableIncidentTypeDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = typeAdapter.fromJson(reader)
          // A JSON null for type throws instead of being stored, so type is non-null whenever its
          // bit is cleared, which is what makes type!! below hold.
          if (type == null) {
            throw Util.unexpectedNull(TextDecoder.decode("jknJz"), TextDecoder.decode("jknJz"), reader)
          }
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          status = nullableIncidentStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          assignments = nullableListOfAssignmentDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          escalationPolicy = nullableEscalationPolicyDtoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        else -> {
          // selectName returns -1 for names not in options; skipping both the name and its whole
          // value leaves the reader on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffffe0 has bits 0 to 4 cleared, so all five keys were seen. Example: an object with only
    // the first two keys leaves mask0 at 0xfffffffc and takes the reflective path, with bits 2, 3
    // and 4 still set.
    if (mask0 == 0xffffffe0.toInt()) {
      return UpdateIncidentRequestDto.UpdateIncidentDto(incidentType, type!!, status, assignments, escalationPolicy)
    }
    // The signature matches the synthetic constructor: the five property types, an int mask and
    // the marker class. Two threads making their first call together may both look it up, and each
    // stores an equivalent constructor.
    val localConstructor: Constructor<UpdateIncidentRequestDto.UpdateIncidentDto> = this.constructorRef
        ?: UpdateIncidentRequestDto.UpdateIncidentDto::class.java.getDeclaredConstructor(
            UpdateIncidentRequestDto.UpdateIncidentDto.IncidentTypeDto::class.java,
            UpdateIncidentRequestDto.UpdateIncidentDto.Type::class.java,
            UpdateIncidentRequestDto.UpdateIncidentDto.IncidentStatus::class.java,
            List::class.java,
            UpdateIncidentRequestDto.UpdateIncidentDto.EscalationPolicyDto::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // The trailing null fills the marker parameter; an absent type is passed as null with its bit
    // set.
    return localConstructor.newInstance(incidentType, type, status, assignments, escalationPolicy, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: UpdateIncidentRequestDto.UpdateIncidentDto?) {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jknHi"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jknHq"))
    nullableIncidentTypeDtoAdapter.toJson(writer, value_.incidentType)
    writer.name(TextDecoder.decode("jknHZ"))
    typeAdapter.toJson(writer, value_.type)
    writer.name(TextDecoder.decode("jknHR"))
    nullableIncidentStatusAdapter.toJson(writer, value_.status)
    writer.name(TextDecoder.decode("jknHL"))
    nullableListOfAssignmentDtoAdapter.toJson(writer, value_.assignments)
    writer.name(TextDecoder.decode("jknH7"))
    nullableEscalationPolicyDtoAdapter.toJson(writer, value_.escalationPolicy)
    writer.endObject()
  }
}
