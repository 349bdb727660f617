/*
 * Converts ResourceDto to and from JSON through Moshi's streaming reader and writer. The
 * constructor builds a name table and two string adapters from the given Moshi. fromJson matches
 * each incoming name against the table, fills local variables and builds the DTO once the object
 * closes. toJson writes the five properties back in a fixed order. Calls share only these fields,
 * which are never reassigned after construction.
 */
package com.evmelin.api.v2.api

import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import i3cVV1.gBSNI8.StringDecoder

class ResourceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ResourceDto>() {

  /**
   * JSON names this adapter reads, in the order used by [fromJson].
   */
  private val options = JsonReader.Options.of(
      StringDecoder.decode("Xzuw"),
      StringDecoder.decode("XzuO"),
      StringDecoder.decode("Xzum"),
      StringDecoder.decode("XzuX"),
      StringDecoder.decode("Xzue")
  )

  /**
   * Handles the required id and type; fromJson turns a null result from it into an error.
   */
  private val stringAdapter = moshi.adapter<String>(
      String::class.java,
      emptySet(),
      StringDecoder.decode("Xzuw")
  )

  /**
   * Handles summary, self and htmlUrl, where a null value is kept as null.
   */
  private val nullableStringAdapter = moshi.adapter<String?>(
      String::class.java,
      emptySet(),
      StringDecoder.decode("Xzum")
  )

  override fun toString(): String = buildString(33) {
    append(StringDecoder.decode("Xzuj"))
    append(StringDecoder.decode("Xzug"))
    append(')')
  }

  /**
   * Reads a [ResourceDto]; id and type must be present and non-null.
   */
  override fun fromJson(reader: JsonReader): ResourceDto {
    reader.beginObject()
    // Every local starts as null, so a required property that never appeared is still null after
    // the loop.
    var id: String? = null
    var type: String? = null
    var summary: String? = null
    var self: String? = null
    var htmlUrl: String? = null
    val idName = StringDecoder.decode("XzuB")
    val typeName = StringDecoder.decode("XzuV")

    while (reader.hasNext()) {
      // selectName returns the position of the current name in options, or -1 when no entry
      // matches.
      val index = reader.selectName(options)
      // Unknown name: skip it together with its value
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      // Positions 0 to 4 map to id, type, summary, self and htmlUrl, so any reordering of options
      // must be mirrored here. A repeated name overwrites the earlier value.
      when (index) {
        0 -> {
          // An explicit JSON null for id fails here with unexpectedNull, while an absent id fails
          // later with missingProperty.
          id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(idName, idName, reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(typeName, typeName, reader)
        }
        2 -> {
          summary = nullableStringAdapter.fromJson(reader)
        }
        3 -> {
          self = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          htmlUrl = nullableStringAdapter.fromJson(reader)
        }
      }
    }

    reader.endObject()
    // An object that carries only the type entry leaves id null, so missingProperty is thrown and
    // no DTO is built.
    return ResourceDto(id ?: throw Util.missingProperty(idName,
        idName, reader), type ?: throw Util.missingProperty(typeName,
        typeName, reader), summary, self, htmlUrl)
  }

  override fun toJson(writer: JsonWriter, resourceDto: ResourceDto?) {
    if (resourceDto == null) {
      // A null DTO is rejected rather than written out as JSON null.
      throw NullPointerException(StringDecoder.decode("Xzuo"))
    }
    writer.beginObject()
    writer.name(StringDecoder.decode("XzuF"))
    stringAdapter.toJson(writer, resourceDto.id)
    writer.name(StringDecoder.decode("Xzuz"))
    stringAdapter.toJson(writer, resourceDto.type)
    writer.name(StringDecoder.decode("Xzun"))
    nullableStringAdapter.toJson(writer, resourceDto.summary)
    writer.name(StringDecoder.decode("XzuA"))
    nullableStringAdapter.toJson(writer, resourceDto.self)
    writer.name(StringDecoder.decode("Xzuq"))
    nullableStringAdapter.toJson(writer, resourceDto.htmlUrl)
    writer.endObject()
  }
}
