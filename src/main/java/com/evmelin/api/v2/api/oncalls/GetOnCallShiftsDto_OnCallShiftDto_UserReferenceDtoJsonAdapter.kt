/*
 * Converts between JSON objects and UserReferenceDto values using Moshi's streaming reader and
 * writer. fromJson matches each key against the options table by position and reads its value with
 * one of two string adapters. A bit mask records which of the three defaultable properties
 * appeared, and the mask then picks either the direct constructor or a reflective defaults
 * constructor that is cached in constructorRef. toJson writes all eight properties back in a fixed
 * order. Each key and error label comes from TextDecoder.decode at run time.
 */
package com.evmelin.api.v2.api.oncalls

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import java.lang.reflect.Constructor

import java.util.Collections

import com.squareup.moshi.internal.Util

import app.strings.TextDecoder

class GetOnCallShiftsDto_OnCallShiftDto_UserReferenceDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto>() {
    /**
     * The position of each entry is the index that selectName returns in fromJson, so reordering
     * the entries means renumbering the when branches to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jVcZ4"),
        TextDecoder.decode("jVcZQ"),
        TextDecoder.decode("jVcZT"),
        TextDecoder.decode("jVcZa"),
        TextDecoder.decode("jVcZm"),
        TextDecoder.decode("jVcZS"),
        TextDecoder.decode("jVcZ0"),
        TextDecoder.decode("jVcZO")
    )
    /**
     * Used for id and type, which must not be null; fromJson turns a null result into an
     * unexpectedNull error.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        Collections.emptySet(),
        TextDecoder.decode("jVcZX")
    )
    /**
     * Shared by the six nullable string properties for both reading and writing.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        Collections.emptySet(),
        TextDecoder.decode("jVcZA")
    )
    @Volatile
    private var constructorRef: Constructor<GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto>? = null

    override fun toString(): String {
        return TextDecoder.decode("jVcZb") +
            TextDecoder.decode("jVcZ3") +
            ")"
    }

    /**
     * Unknown keys are skipped, and a repeated key keeps its last value. A missing id or type is
     * reported through missingProperty only after the whole object has been consumed.
     */
    override fun fromJson(reader: JsonReader): GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto {
        var id: String? = null
        var type: String? = null
        var summary: String? = null
        var self: String? = null
        var htmlUrl: String? = null
        var version: String? = null
        var availableVersions: String? = null
        var color: String? = null
        // Set bits mark optional parameters that still need their default values
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit JSON null fails here at once, while an absent key is caught
                    // later by missingProperty.
                    id = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            TextDecoder.decode("jVcZx"), TextDecoder.decode("jVcZx"), reader
                        )
                }
                1 -> {
                    type = stringAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull(
                            TextDecoder.decode("jVcZy"), TextDecoder.decode("jVcZy"), reader
                        )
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
                5 -> {
                    version = nullableStringAdapter.fromJson(reader)
                    // Bit 5 matches version's position among the constructor parameters, and bits
                    // 6 and 7 below do the same for availableVersions and color. summary, self and
                    // htmlUrl clear no bit, so they are passed as read, or null when absent.
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    availableVersions = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    color = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
                -1 -> {
                    // selectName gives -1 for a key not in options; the key and its whole value,
                    // even a nested one, are dropped.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -225 is -1 with bits 0x20, 0x40 and 0x80 cleared, which means version, availableVersions
        // and color were all present. For example, if only version is in the JSON, mask is -1 and
        // not 0x20 = -33, so the defaults branch runs.
        if (mask == -225) {
            return GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto(
                id = id ?: throw Util.missingProperty(TextDecoder.decode("jVcZx"), TextDecoder.decode("jVcZx"), reader),
                type = type ?: throw Util.missingProperty(TextDecoder.decode("jVcZy"), TextDecoder.decode("jVcZy"), reader),
                summary = summary,
                self = self,
                htmlUrl = htmlUrl,
                version = version,
                availableVersions = availableVersions,
                color = color
            )
        } else {
            // Some optional properties are absent: use the synthetic defaults constructor
            val localConstructor = constructorRef ?:
            GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                constructorRef = it
            }
            // The synthetic constructor takes the eight values, then the mask, so that it uses
            // defaults wherever a bit is still set, then null for the marker parameter.
            return localConstructor.newInstance(
                id ?: throw Util.missingProperty(TextDecoder.decode("jVcZx"), TextDecoder.decode("jVcZx"), reader),
                type ?: throw Util.missingProperty(TextDecoder.decode("jVcZy"), TextDecoder.decode("jVcZy"), reader),
                summary,
                self,
                htmlUrl,
                version,
                availableVersions,
                color,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: GetOnCallShiftsDto.OnCallShiftDto.UserReferenceDto?) {
        // A null value is rejected with NullPointerException rather than written as a JSON null.
        if (value == null) {
            throw NullPointerException(TextDecoder.decode("jVcZ9"))
        }
        writer.beginObject()
        // Properties are written in constructor order, and the nullable ones go to
        // nullableStringAdapter even when they are null.
        writer.name(TextDecoder.decode("jVcZw"))
        stringAdapter.toJson(writer, value.id)
        writer.name(TextDecoder.decode("jVcZ1"))
        stringAdapter.toJson(writer, value.type)
        writer.name(TextDecoder.decode("jVcZ6"))
        nullableStringAdapter.toJson(writer, value.summary)
        writer.name(TextDecoder.decode("jVcZC"))
        nullableStringAdapter.toJson(writer, value.self)
        writer.name(TextDecoder.decode("jVcZo"))
        nullableStringAdapter.toJson(writer, value.htmlUrl)
        writer.name(TextDecoder.decode("jVcZl"))
        nullableStringAdapter.toJson(writer, value.version)
        writer.name(TextDecoder.decode("jVcZP"))
        nullableStringAdapter.toJson(writer, value.availableVersions)
        writer.name(TextDecoder.decode("jVcZB"))
        nullableStringAdapter.toJson(writer, value.color)
        writer.endObject()
    }
}
