/*
 * Converts GetSchedulesLegacyDto to and from JSON with Moshi, handing the list, Int and Boolean
 * fields to adapters fetched once from the Moshi instance. fromJson matches keys in any order by
 * their index in options and holds each value in a nullable local until the object ends. It then
 * calls the constructor directly if total was read, or a cached reflective constructor that
 * applies total's default if it was not.
 */
package com.evmelin.api.v2.api.schedules

import com.evmelin.api.v2.api.schedules.GetSchedulesLegacyDto.ScheduleLegacyDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.util.Collections
import com.squareup.moshi.internal.Util
import app.strings.TextDecoder

class GetSchedulesLegacyDtoJsonAdapter(moshi: Moshi) :
	JsonAdapter<GetSchedulesLegacyDto>() {

	@Volatile
	private var constructorRef: Constructor<GetSchedulesLegacyDto>? = null

	/**
	 * selectName returns an index into this list, so the entry order must match the when branches:
	 * 0 schedules, 1 limit, 2 offset, 3 more, 4 total.
	 */
	private val options = JsonReader.Options.of(
		TextDecoder.decode("j4zhO"),
		TextDecoder.decode("j4zh4"),
		TextDecoder.decode("j4zhQ"),
		TextDecoder.decode("j4zhT"),
		TextDecoder.decode("j4zha")
	)

	private val listOfScheduleLegacyDtoAdapter: JsonAdapter<List<ScheduleLegacyDto>> =
		moshi.adapter(
			Types.newParameterizedType(
				List::class.java,
				ScheduleLegacyDto::class.java
			), Collections.emptySet(),
			TextDecoder.decode("j4zhO")
		)

	private val intAdapter: JsonAdapter<Int> =
		moshi.adapter(Int::class.javaPrimitiveType!!, Collections.emptySet(), TextDecoder.decode("j4zh4"))

	private val booleanAdapter: JsonAdapter<Boolean> =
		moshi.adapter(Boolean::class.javaPrimitiveType!!, Collections.emptySet(), TextDecoder.decode("j4zhT"))

	/**
	 * The boxed Integer type lets a JSON null for total read back as null rather than fail.
	 */
	private val nullableIntAdapter: JsonAdapter<Int?> =
		moshi.adapter(Int::class.javaObjectType, Collections.emptySet(), TextDecoder.decode("j4zha"))

	override fun toJson(writer: JsonWriter, value: GetSchedulesLegacyDto?) {
		// A null DTO throws here instead of being written as JSON null.
		if (value == null) {
			throw NullPointerException(TextDecoder.decode("j4zhC"))
		}
		writer.beginObject()
		writer.name(TextDecoder.decode("j4zh8"))
		listOfScheduleLegacyDtoAdapter.toJson(writer, value.schedules)
		writer.name(TextDecoder.decode("j4zh2"))
		intAdapter.toJson(writer, value.limit)
		writer.name(TextDecoder.decode("j4zhw"))
		intAdapter.toJson(writer, value.offset)
		writer.name(TextDecoder.decode("j4zh1"))
		booleanAdapter.toJson(writer, value.more)
		writer.name(TextDecoder.decode("j4zh6"))
		nullableIntAdapter.toJson(writer, value.total)
		writer.endObject()
	}

	override fun fromJson(reader: JsonReader): GetSchedulesLegacyDto {
		reader.beginObject()
		var GetSchedulesLegacyDtoScheduleLegacyDtos:
			List<ScheduleLegacyDto>? = null
		var Int_limit: Int? = null
		var Int_offset: Int? = null
		var Boolean_more: Boolean? = null
		var Int_total: Int? = null
		// Bit 4 stays set while "total" is absent and its default has to be used
		var mask0 = -1
		// A repeated key overwrites the earlier value, and a JSON null for any required field
		// throws at once through unexpectedNull.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> GetSchedulesLegacyDtoScheduleLegacyDtos =
					listOfScheduleLegacyDtoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						TextDecoder.decode("j4zhX"),
						TextDecoder.decode("j4zhX"),
						reader
					)
				1 -> Int_limit =
					intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						TextDecoder.decode("j4zhr"),
						TextDecoder.decode("j4zhr"),
						reader
					)
				2 -> Int_offset =
					intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						TextDecoder.decode("j4zhA"),
						TextDecoder.decode("j4zhA"),
						reader
					)
				3 -> Boolean_more =
					booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
						TextDecoder.decode("j4zhD"),
						TextDecoder.decode("j4zhD"),
						reader
					)
				4 -> {
					Int_total = nullableIntAdapter.fromJson(reader)
					// -17 is -1 with only bit 4 (value 16) cleared, so it records that total
					// appeared, even when its value was null.
					mask0 = -17
				}
				-1 -> {
					// Unknown keys are skipped along with their whole value so that the reader
					// stays aligned.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// When total was read, every argument is known and the primary constructor is used; an
		// absent required key still throws missingProperty.
		if (mask0 == -17) {
			return GetSchedulesLegacyDto(
				GetSchedulesLegacyDtoScheduleLegacyDtos ?: throw Util.missingProperty(
					TextDecoder.decode("j4zhX"),
					TextDecoder.decode("j4zhX"),
					reader
				),
				Int_limit ?: throw Util.missingProperty(TextDecoder.decode("j4zhr"), TextDecoder.decode("j4zhr"), reader),
				Int_offset ?: throw Util.missingProperty(TextDecoder.decode("j4zhA"), TextDecoder.decode("j4zhA"), reader),
				Boolean_more ?: throw Util.missingProperty(TextDecoder.decode("j4zhD"), TextDecoder.decode("j4zhD"), reader),
				Int_total

			)
		}
		// Defaults are applied through the synthetic constructor taking the mask and a marker
		val localConstructor: Constructor<GetSchedulesLegacyDto> = this.constructorRef
			?: GetSchedulesLegacyDto::class.java.getDeclaredConstructor(
				List::class.java,
				Int::class.javaPrimitiveType,
				Int::class.javaPrimitiveType,
				Boolean::class.javaPrimitiveType,
				Int::class.javaObjectType,
				Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER
			).also { this.constructorRef = it }
		// Here mask0 is still -1, so bit 4 tells the constructor to use total's declared default;
		// the trailing null fills the marker parameter.
		return localConstructor.newInstance(
			GetSchedulesLegacyDtoScheduleLegacyDtos ?: throw Util.missingProperty(
				TextDecoder.decode("j4zhX"),
				TextDecoder.decode("j4zhX"),
				reader
			),
			Int_limit ?: throw Util.missingProperty(TextDecoder.decode("j4zhr"), TextDecoder.decode("j4zhr"), reader),
			Int_offset ?: throw Util.missingProperty(TextDecoder.decode("j4zhA"), TextDecoder.decode("j4zhA"), reader),
			Boolean_more ?: throw Util.missingProperty(TextDecoder.decode("j4zhD"), TextDecoder.decode("j4zhD"), reader),
			Int_total,
			mask0,
			null
		)
	}

	override fun toString(): String {
		// 43 only sets the builder's initial capacity.
		val sb = StringBuilder(43)
		sb.append(TextDecoder.decode("j4zho")).append(TextDecoder.decode("j4zhl")).append(')')
		return sb.toString()
	}
}
