/*
 * Converts ScheduleLegacyDto to and from JSON, using one Moshi String adapter for both id and
 * name. fromJson accepts the two keys in any order, skips unknown ones and requires both: a JSON
 * null throws unexpectedNull while reading, and an absent key throws missingProperty when the
 * object is built.
 */
package com.evmelin.api.v2.api.schedules

import com.evmelin.api.v2.api.schedules.GetSchedulesLegacyDto.ScheduleLegacyDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Collections
import com.squareup.moshi.internal.Util
import app.strings.TextDecoder

class GetSchedulesLegacyDto_ScheduleLegacyDtoJsonAdapter(moshi: Moshi) :
	JsonAdapter<ScheduleLegacyDto>() {

	private val options = JsonReader.Options.of(
		TextDecoder.decode("j4zH"),
		TextDecoder.decode("j4zJ")
	)

	private val stringAdapter: JsonAdapter<String> =
		moshi.adapter(String::class.java, Collections.emptySet(), TextDecoder.decode("j4zH"))

	override fun toJson(writer: JsonWriter, value: ScheduleLegacyDto?) {
		if (value == null) {
			throw NullPointerException(TextDecoder.decode("j4zQ"))
		}
		writer.beginObject()
		writer.name(TextDecoder.decode("j4zO"))
		stringAdapter.toJson(writer, value.id)
		writer.name(TextDecoder.decode("j4z4"))
		stringAdapter.toJson(writer, value.name)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): ScheduleLegacyDto {
		// These two locals hold the names reported in error messages for id and name; they are not
		// the parsed values.
		var id: String? = TextDecoder.decode("j4zg")
		var name: String? = TextDecoder.decode("j4z5")
		reader.beginObject()
		var String_id: String? = null
		var String_name: String? = null
		while (reader.hasNext()) {
			// Options index 0 fills id and index 1 fills name, so the order of options must not
			// change.
			when (reader.selectName(options)) {
				0 -> String_id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
					id,
					id,
					reader
				)
				1 -> String_name =
					stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						name,
						name,
						reader
					)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return ScheduleLegacyDto(
			String_id ?: throw Util.missingProperty(id, id, reader),
			String_name ?: throw Util.missingProperty(name, name, reader)

		)
	}

	override fun toString(): String {
		// 61 only sets the builder's initial capacity.
		val sb = StringBuilder(61)
		sb.append(TextDecoder.decode("j4zT")).append(TextDecoder.decode("j4za")).append(')')
		return sb.toString()
	}
}
