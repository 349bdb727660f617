/*
 * Converts an AlertIncidentDto to and from JSON with Moshi, where the id is required and the type
 * may be omitted. fromJson records in a bit mask which optional parameters were read. If the type
 * was read, it calls the constructor directly. If not, it reflectively calls the Kotlin
 * default-argument constructor, which takes the values plus the mask and a marker, so the class
 * fills in the default type. That constructor is looked up lazily and cached in a volatile field.
 */
package com.evmelin.api.v2.api.incidents.alerts

import app.strings.TextDecoder
import com.evmelin.api.v2.api.incidents.alerts.UpdateAlertRequestDto.UpdateAlertDto.AlertIncidentDto
import com.evmelin.api.v2.api.incidents.alerts.UpdateAlertRequestDto.UpdateAlertDto.AlertIncidentDto.IncidentRequestType
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class UpdateAlertRequestDto_UpdateAlertDto_AlertIncidentDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<AlertIncidentDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of(TextDecoder.decode("jkejQ"), TextDecoder.decode("jkejT"))

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), TextDecoder.decode("jkejQ"))

  private val incidentRequestTypeAdapter: JsonAdapter<IncidentRequestType> =
      moshi.adapter(IncidentRequestType::class.java, emptySet(), TextDecoder.decode("jkejT"))

  /**
   * The cached constructor is written without a lock, so two threads may both look it up. The
   * lookups give the same result, and the volatile field makes the stored value visible to other
   * threads.
   */
  @Volatile
  private var constructorRef: Constructor<AlertIncidentDto>? = null

  public override fun toString(): String {
    val b =
        StringBuilder(75).append(TextDecoder.decode("jkej2"))
    b.append(TextDecoder.decode("jkejw")).append(')')
    return b.toString()
  }

  public override fun fromJson(reader: JsonReader): AlertIncidentDto {
    reader.beginObject()
    var id: String? = null
    var type: IncidentRequestType? = null
    // All bits start set, which marks every defaultable parameter as missing. Bit 1 (value 2)
    // stands for the second parameter, type.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(TextDecoder.decode("jkejK"),
            TextDecoder.decode("jkejK"), reader)
        1 -> {
          type = incidentRequestTypeAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull(TextDecoder.decode("jkejX"), TextDecoder.decode("jkejX"), reader)
          // The type was read, so its default value is not needed
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, when the type was read, -1 and 0xfffffffd gives 0xfffffffd, so this branch
    // runs. When it was absent, the mask stays -1 and the reflective path is taken.
    if (mask0 == 0xfffffffd.toInt()) {
      return AlertIncidentDto(
          id = id ?: throw Util.missingProperty(TextDecoder.decode("jkejK"), TextDecoder.decode("jkejK"), reader),
          type = type as IncidentRequestType
      )
    } else {
      // Use the synthetic constructor so that the missing type takes its default value
      val localConstructor: Constructor<AlertIncidentDto> = this.constructorRef ?:
          AlertIncidentDto::class.java.getDeclaredConstructor(String::class.java,
          IncidentRequestType::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this.constructorRef = it }
      // The id is checked only after the constructor has been fetched, so a missing id still
      // throws, but the cache may already be filled. The type passed in is null, and the mask
      // tells the constructor to replace it. The last argument fills the marker parameter.
      return localConstructor.newInstance(
          id ?: throw Util.missingProperty(TextDecoder.decode("jkejK"), TextDecoder.decode("jkejK"), reader),
          type,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value_: AlertIncidentDto?) {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jkej8"))
    }
    writer.beginObject()
    writer.name(TextDecoder.decode("jkejy"))
    stringAdapter.toJson(writer, value_.id)
    writer.name(TextDecoder.decode("jkeju"))
    incidentRequestTypeAdapter.toJson(writer, value_.type)
    writer.endObject()
  }
}
