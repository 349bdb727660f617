/*
 * Converts the nested UserResourceDto to and from JSON with Moshi. It works like the plain
 * resource adapter but adds a sixth, optional avatarUrl property. The constructor builds a
 * six-entry name table and two string adapters. fromJson dispatches on each name's table position,
 * skips unknown entries, and checks the two required properties both for explicit nulls and for
 * absence before it constructs the DTO. toJson writes all six properties in a fixed order.
 */
package com.evmelin.api.v2.api.incidents.responder

import com.squareup.moshi.internal.Util
import com.evmelin.api.v2.api.incidents.responder.IncidentResponderResponseDto.IncidentResponderDto.UserResourceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import i3cVV1.gBSNI8.StringDecoder

class IncidentResponderResponseDto_IncidentResponderDto_UserResourceDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserResourceDto>() {
  /**
   * JSON names this adapter reads, in the order used by [fromJson].
   */
  private val options = JsonReader.Options.of(
      StringDecoder.decode("XoTb9"),
      StringDecoder.decode("XoTb5"),
      StringDecoder.decode("XoTbT"),
      StringDecoder.decode("XoTbM"),
      StringDecoder.decode("XoTbd"),
      StringDecoder.decode("XoTbL")
  )

  /**
   * Serves only id and type; a null read through it is rejected in fromJson rather than stored.
   */
  private val stringAdapter = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      StringDecoder.decode("XoTbu")
  )

  /**
   * Serves summary, self, htmlUrl and avatarUrl, which may be null or absent without error.
   */
  private val nullableStringAdapter = moshi.adapter<String?>(
      String::class.java,
      emptySet(),
      StringDecoder.decode("XoTb4")
  )

  override fun toString(): String = buildString(87) {
    append(StringDecoder.decode("XoTba"))
    append(StringDecoder.decode("XoTbp"))
    append(')')
  }

  /**
   * Reads a [UserResourceDto]; id and type must be present and non-null.
   */
  override fun fromJson(reader: JsonReader): UserResourceDto {
    reader.beginObject()
    var id: String? = null
    var type: String? = null
    var summary: String? = null
    var self: String? = null
    var htmlUrl: String? = null
    // avatarUrl stays null when the JSON omits it, just like the other optional links.
    var avatarUrl: String? = null
    val idName = StringDecoder.decode("XoTbJ")
    val typeName = StringDecoder.decode("XoTbG")

    while (reader.hasNext()) {
      // The when on the table position replaces an explicit -1 check: -1 skips the entry, and 0 to
      // 5 fill id, type, summary, self, htmlUrl and avatarUrl in table order.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip it together with its value
          reader.skipName()
          // Skipping the value as well as the name keeps the reader aligned on the next name.
          reader.skipValue()
        }
        0 -> {
          id = stringAdapter.fromJson(
              reader) ?: throw Util.unexpectedNull(idName, idName, reader)
        }
        // type is held to the same rule as id: a JSON null throws unexpectedNull at once.
        1 -> type = stringAdapter.fromJson(
            reader) ?: throw Util.unexpectedNull(typeName, typeName, reader)
        2 -> {
          summary = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          self = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          htmlUrl = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          // A later duplicate of any name simply replaces the earlier value.
          avatarUrl = nullableStringAdapter.fromJson(reader)
        }
      }
    }
    reader.endObject()
    // For example, an object with only the id entry gets past the loop but stops at the type check
    // with missingProperty.
    return UserResourceDto(
        id ?: throw Util.missingProperty(idName, idName, reader),
        type ?: throw Util.missingProperty(typeName, typeName, reader),
        summary, self, htmlUrl, avatarUrl)
  }

  override fun toJson(writer: JsonWriter, userResourceDto: UserResourceDto?) {
    if (userResourceDto == null) {
      // A null DTO throws here instead of producing JSON null.
      throw NullPointerException(StringDecoder.decode("XoTbE"))
    }
    writer.beginObject()
    // All six names are written every time, including those whose values are null.
    writer.name(StringDecoder.decode("XoTbS"))
    stringAdapter.toJson(writer, userResourceDto.id)
    writer.name(StringDecoder.decode("XoTbU"))
    stringAdapter.toJson(writer, userResourceDto.type)
    writer.name(StringDecoder.decode("XoTbf"))
    nullableStringAdapter.toJson(writer, userResourceDto.summary)
    writer.name(StringDecoder.decode("XoTbv"))
    nullableStringAdapter.toJson(writer, userResourceDto.self)
    writer.name(StringDecoder.decode("XoTbk"))
    nullableStringAdapter.toJson(writer, userResourceDto.htmlUrl)
    writer.name(StringDecoder.decode("XoTby"))
    nullableStringAdapter.toJson(writer, userResourceDto.avatarUrl)
    writer.endObject()
  }
}
