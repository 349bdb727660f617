/*
 * Converts between JSON objects and ContactMethodVerifyErrorBodyDto.ErrorDto, which has two string
 * fields and one list-of-strings field. Reading matches names against three options and routes
 * each value to a string or list adapter from Moshi. A bit mask records whether the list field
 * appeared, because that constructor parameter has a default. When it appeared, the plain
 * constructor runs; otherwise a reflective constructor that applies the default is looked up once
 * and cached in a volatile field. Writing emits all three fields in a fixed order.
 */
package com.evmelin.api.v2.api.contactmethod

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ContactMethodVerifyErrorBodyDto_ErrorDtoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ContactMethodVerifyErrorBodyDto.ErrorDto>() {
  private val options: JsonReader.Options =
      JsonReader.Options.of(
  TextDecoder.decode("jkNj1"),
  TextDecoder.decode("jkNj6"),
  TextDecoder.decode("jkNjC"),
  )

  private val stringAdapter: JsonAdapter<String> =
      moshi.adapter(String::class.java, emptySet(), TextDecoder.decode("jkNj1"))

  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      String::class.java), emptySet(), TextDecoder.decode("jkNjC"))

  /**
   * Two threads may each look up the same constructor and both store it. Volatile ensures that a
   * stored reference is seen by other threads.
   */
  @Volatile
  private var constructorRef: Constructor<ContactMethodVerifyErrorBodyDto.ErrorDto>? = null

  override fun toString(): String = buildString(62) {
      append(TextDecoder.decode("jkNjN"))
      append(TextDecoder.decode("jkNjv"))
      append(')')
    }

  override fun fromJson(reader: JsonReader): ContactMethodVerifyErrorBodyDto.ErrorDto {
    var code: String? = null
    var status: String? = null
    var errors: List<String>? = null
    // Bit mask of parameters with defaults; a cleared bit means the value was read
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          code = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(TextDecoder.decode("jkNjB"), TextDecoder.decode("jkNjB"), reader)
        }
        1 -> {
          status = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(TextDecoder.decode("jkNj9"), TextDecoder.decode("jkNj9"), reader)
        }
        2 -> {
          errors = listOfStringAdapter.fromJson(reader)
            ?: throw Util.unexpectedNull(TextDecoder.decode("jkNjb"), TextDecoder.decode("jkNjb"), reader)
          // Clears bit 2, which belongs to errors, the third parameter: the mask goes from -1 (all
          // ones) to ~4, that is 0xFFFFFFFB.
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // Only bit 2 is ever cleared, so this equals ~4 exactly when errors was read. The cast below
    // then holds, because a null value would already have thrown above.
    if (mask0 == (1 shl 2).inv()) {
      // Every parameter with a default was read, so the primary constructor is used
      return ContactMethodVerifyErrorBodyDto.ErrorDto(
          code = code ?: throw Util.missingProperty(TextDecoder.decode("jkNjB"), TextDecoder.decode("jkNjB"), reader),
          status = status ?: throw Util.missingProperty(TextDecoder.decode("jkNj9"), TextDecoder.decode("jkNj9"), reader),
          errors = errors as List<String>
      )
    } else {
      // Otherwise the synthetic defaults constructor fills in the missing values
      val localConstructor: Constructor<ContactMethodVerifyErrorBodyDto.ErrorDto> =
          this.constructorRef ?: ContactMethodVerifyErrorBodyDto.ErrorDto::class.java.getDeclaredConstructor(
              String::class.java,
              String::class.java,
              List::class.java,
              Int::class.javaPrimitiveType,
              Util.DEFAULT_CONSTRUCTOR_MARKER
          ).also { this.constructorRef = it }
      // The arguments are the three values, then the mask, which tells the synthetic constructor
      // which defaults to apply (bit 2 still set means errors gets its default), then null for the
      // marker parameter. A missing code or status still throws before the call.
      return localConstructor.newInstance(
          code ?: throw Util.missingProperty(TextDecoder.decode("jkNjB"), TextDecoder.decode("jkNjB"), reader),
          status ?: throw Util.missingProperty(TextDecoder.decode("jkNj9"), TextDecoder.decode("jkNj9"), reader),
          errors,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: ContactMethodVerifyErrorBodyDto.ErrorDto?) {
    if (value_ == null) {
      throw NullPointerException(TextDecoder.decode("jkNjY"))
    }
    writer.run {
      beginObject()
      name(TextDecoder.decode("jkNjp"))
      stringAdapter.toJson(this, value_.code)
      name(TextDecoder.decode("jkNjF"))
      stringAdapter.toJson(this, value_.status)
      name(TextDecoder.decode("jkNjU"))
      listOfStringAdapter.toJson(this, value_.errors)
      endObject()
    }
  }
}
