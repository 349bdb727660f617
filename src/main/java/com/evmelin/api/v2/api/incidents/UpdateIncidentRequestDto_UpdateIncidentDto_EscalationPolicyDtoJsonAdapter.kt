/*
 * Reads and writes an EscalationPolicyDto as a JSON object of two string properties sharing one
 * String adapter from Moshi. id is required on every path, while type may be left out: an int mask
 * records whether type was read and chooses between the primary constructor and a cached
 * reflective constructor that fills in type's default. toJson writes both names in a fixed order.
 */
package com.evmelin.api.v2.api.incidents

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import java.util.Collections

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

class UpdateIncidentRequestDto_UpdateIncidentDto_EscalationPolicyDtoJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateIncidentRequestDto.UpdateIncidentDto.EscalationPolicyDto>() {
  @Volatile
  private var constructorRef: Constructor<UpdateIncidentRequestDto.UpdateIncidentDto.EscalationPolicyDto>? = null

  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jkn08"), TextDecoder.decode("jkn0u"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, Collections.emptySet(), TextDecoder.decode("jkn08"))

  override fun toString(): String = StringBuilder(84).append(TextDecoder.decode("jkn0G")).append(TextDecoder.decode("jkn0M")).append(')').toString()

  override fun fromJson(reader: JsonReader): UpdateIncidentRequestDto.UpdateIncidentDto.EscalationPolicyDto {
    reader.beginObject()
    var id: String? = null
    var type: String? = null
    // The type bit stays set when it is absent, so the constructor uses its default value
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for either key throws rather than being stored, since both go through the
          // same non-null check.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jkn06"), TextDecoder.decode("jkn06"), reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jkn0C"), TextDecoder.decode("jkn0C"), reader)
          // Only type clears a bit; reading id leaves mask0 untouched, so the mask reflects type
          // alone.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        else -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with type present, -1 and 0xfffffffd gives 0xfffffffd and the direct call runs;
    // with type absent mask0 stays -1 and control falls through to the reflective path.
    if (mask0 == 0xfffffffd.toInt()) {
      return UpdateIncidentRequestDto.UpdateIncidentDto.EscalationPolicyDto(id ?: throw Util.missingProperty(TextDecoder.decode("jkn06"), TextDecoder.decode("jkn06"), reader), type!!)
    }
    val localConstructor: Constructor<UpdateIncidentRequestDto.UpdateIncidentDto.EscalationPolicyDto> = this.constructorRef
        ?: UpdateIncidentRequestDto.UpdateIncidentDto.EscalationPolicyDto::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            Integer.TYPE,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // id is checked for absence here as well, so a missing id throws missingProperty on both
    // paths; type goes in as null with its bit still set.
    return localConstructor.newInstance(id ?: throw Util.missingProperty(TextDecoder.decode("jkn06"), TextDecoder.decode("jkn06"), reader), type, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value_: UpdateIncidentRequestDto.UpdateIncidentDto.EscalationPolicyDto?) {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jkn03"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jkn09"))
    stringAdapter.toJson(writer, value_.id)
    writer.name(TextDecoder.decode("jkn0b"))
    stringAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
