/*
 * Reads and writes IncidentsErrorDto as a JSON object with one field, and passes the nested value
 * to an ErrorDto adapter fetched from Moshi once at construction. Writing rejects a null DTO and
 * emits that single name. Reading walks every name, skips unknown ones and throws if the field is
 * null or absent, so a returned object always holds a non-null error.
 */
package com.evmelin.api.v2.api.incidents

import app.strings.TextDecoder
import java.util.Collections
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class IncidentsErrorDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<IncidentsErrorDto>() {
  /**
   * The list holds one name, so selectName gives 0 for it and -1 for anything else.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(TextDecoder.decode("jknOt"))

  private val errorDtoAdapter: JsonAdapter<IncidentsErrorDto.ErrorDto> =
      moshi.adapter(IncidentsErrorDto.ErrorDto::class.java, Collections.emptySet(),
      TextDecoder.decode("jknOt"))

  public override fun toJson(writer: JsonWriter, value_: IncidentsErrorDto?) {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jknO4"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jknOO"))
    errorDtoAdapter.toJson(writer, value_.error)
    writer.endObject()
  }

  public override fun fromJson(reader: JsonReader): IncidentsErrorDto {
    var error: IncidentsErrorDto.ErrorDto? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // An explicit JSON null throws here, and a repeated name overwrites the earlier value.
        0 -> error = errorDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            TextDecoder.decode("jknO5"), TextDecoder.decode("jknO5"), reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return IncidentsErrorDto(
        error = error ?: throw Util.missingProperty(TextDecoder.decode("jknO5"),
            TextDecoder.decode("jknO5"), reader)
        )
  }

  public override fun toString(): String = buildString(39) {
      append(TextDecoder.decode("jknOQ"))
      append(TextDecoder.decode("jknOT"))
      append(')')
    }
}
