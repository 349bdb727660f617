/*
 * Converts between JSON and AddIncidentNoteResponseDto.NoteResponseDto, an object of five values
 * of which only content must be present and non-null. fromJson fills local variables as names
 * arrive in any order and builds the DTO once the object closes. The nested user and channel
 * objects go through the ReferenceDto and ChannelDto adapters obtained from the same Moshi
 * instance. toJson writes all five names and passes null values on to the nullable adapters.
 */
package com.evmelin.api.v2.api.incidents

import com.evmelin.api.v2.api.common.ReferenceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import app.strings.TextDecoder

public class AddIncidentNoteResponseDto_NoteResponseDtoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<AddIncidentNoteResponseDto.NoteResponseDto>() {
  /**
   * The order of these five names sets the indexes 0 to 4 that the when below matches on.
   */
  private val options: Options = Options.of(TextDecoder.decode("jknO1"),
      TextDecoder.decode("jknO6"), TextDecoder.decode("jknOC"), TextDecoder.decode("jknOo"),
      TextDecoder.decode("jknOw"))

  /**
   * Shared by indexes 0 and 4, both strings that may be absent or null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), TextDecoder.decode("jknO1"))

  private val nullableReferenceDtoAdapter: JsonAdapter<ReferenceDto?> =
      moshi.adapter(ReferenceDto::class.java, emptySet(), TextDecoder.decode("jknO6"))

  private val nullableChannelDtoAdapter: JsonAdapter<AddIncidentNoteResponseDto.ChannelDto?> =
      moshi.adapter(AddIncidentNoteResponseDto.ChannelDto::class.java, emptySet(),
      TextDecoder.decode("jknOC"))

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      TextDecoder.decode("jknOo"))

  override fun toString(): String = buildString(64) {
      append(TextDecoder.decode("jknOU")).append(TextDecoder.decode("jknOY"))
      .append(')') }

  override fun fromJson(reader: JsonReader): AddIncidentNoteResponseDto.NoteResponseDto {
    var id1: String? = null
    var user: ReferenceDto? = null
    var channel: AddIncidentNoteResponseDto.ChannelDto? = null
    var content1: String? = null
    var createdAt: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Indexes 0, 1, 2 and 4 accept null, so an absent or null value simply leaves that
        // variable null.
        0 -> id1 = nullableStringAdapter.fromJson(reader)
        1 -> user = nullableReferenceDtoAdapter.fromJson(reader)
        2 -> channel = nullableChannelDtoAdapter.fromJson(reader)
        3 -> {
          // Only index 3 uses the non-null adapter, so an explicit null fails here, reporting the
          // reader's path.
          val _v = stringAdapter.fromJson(reader)
          content1 = _v ?: throw Util.unexpectedNull(TextDecoder.decode("jknO9"),
              TextDecoder.decode("jknO9"), reader)
        }
        4 -> createdAt = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Because only content is required, an object holding just that name yields a DTO whose other
    // four properties are null.
    return AddIncidentNoteResponseDto.NoteResponseDto(
        id = id1,
        user = user,
        channel = channel,
        content = content1 ?: throw Util.missingProperty(TextDecoder.decode("jknO9"),
            TextDecoder.decode("jknO9"), reader),
        createdAt = createdAt
    )
  }

  override fun toJson(writer: JsonWriter, value: AddIncidentNoteResponseDto.NoteResponseDto?) {
    if (value == null) {
      throw NullPointerException(TextDecoder.decode("jknOF"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jknO3"))
    nullableStringAdapter.toJson(writer, value.id)
    writer.name(TextDecoder.decode("jknOG"))
    nullableReferenceDtoAdapter.toJson(writer, value.user)
    writer.name(TextDecoder.decode("jknOM"))
    nullableChannelDtoAdapter.toJson(writer, value.channel)
    writer.name(TextDecoder.decode("jknOI"))
    // content goes through the non-null String adapter, unlike the four values around it.
    stringAdapter.toJson(writer, value.content)
    writer.name(TextDecoder.decode("jknOp"))
    nullableStringAdapter.toJson(writer, value.createdAt)
    writer.endObject()
  }
}
