/*
 * Reads and writes IncidentResponderDto as a JSON object of seven properties, each of which may be
 * null or absent. The options table fixes the key order, and fromJson maps each selectName index
 * to one local. The table, the when branches and the constructor arguments must therefore stay in
 * the same order. Four delegate adapters are resolved once from Moshi and shared: the string
 * adapter serves state and message, ReferenceDto serves incident and requester, and DateTime
 * serves updatedAt and requestedAt. Nothing is validated, so an empty object yields a DTO with
 * every field null.
 */
package com.evmelin.api.v2.api.incidents.responder

import app.strings.TextDecoder
import com.evmelin.api.v2.api.common.ReferenceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Collections
import org.joda.time.DateTime

public class IncidentResponderResponseDto_IncidentResponderDtoJsonAdapter(moshi: Moshi) :
    JsonAdapter<IncidentResponderResponseDto.IncidentResponderDto>() {
    /**
     * Position in this list is the index selectName returns: 0 state, 1 incident, 2 user, 3
     * updatedAt, 4 message, 5 requester, 6 requestedAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jkWg"),
        TextDecoder.decode("jkW5"),
        TextDecoder.decode("jkW0"),
        TextDecoder.decode("jkWO"),
        TextDecoder.decode("jkW4"),
        TextDecoder.decode("jkWk"),
        TextDecoder.decode("jkWV")
    )

    private val nullableStringAdapter: JsonAdapter<String?>

    private val nullableReferenceDtoAdapter: JsonAdapter<ReferenceDto?>

    private val nullableUserReferenceDtoAdapter:
            JsonAdapter<IncidentResponderResponseDto.IncidentResponderDto.UserReferenceDto?>

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?>

    init {
        this.nullableStringAdapter = moshi.adapter(String::class.java, Collections.emptySet(),
            TextDecoder.decode("jkWT"))
        this.nullableReferenceDtoAdapter =
            moshi.adapter(ReferenceDto::class.java, Collections.emptySet(),
                TextDecoder.decode("jkWm"))
        this.nullableUserReferenceDtoAdapter =
            moshi.adapter(
            IncidentResponderResponseDto.IncidentResponderDto.UserReferenceDto::class.java
                ,
            Collections.emptySet(),
                TextDecoder.decode("jkWS")
        )
        // The Moshi instance must be able to supply an adapter for Joda DateTime. If it cannot,
        // moshi.adapter throws, and so does this constructor.
        this.nullableDateTimeAdapter = moshi.adapter(DateTime::class.java, Collections.emptySet(),
            TextDecoder.decode("jkWK"))
    }

    override fun toJson(writer: JsonWriter, value_: IncidentResponderResponseDto.IncidentResponderDto?) {
        if (value_ == null) {
            // A null DTO is refused, so nullable use needs a wrapping adapter.
            throw NullPointerException(TextDecoder.decode("jkWw"))
        } else {
            // Every property is written even when its value is null. Whether a null pair actually
            // reaches the output depends on the writer's serializeNulls setting.
            writer.beginObject()
            writer.name(TextDecoder.decode("jkWA"))
            this.nullableStringAdapter.toJson(writer, value_.state)
            writer.name(TextDecoder.decode("jkWD"))
            this.nullableReferenceDtoAdapter.toJson(writer, value_.incident)
            writer.name(TextDecoder.decode("jkWx"))
            this.nullableUserReferenceDtoAdapter.toJson(writer, value_.user)
            writer.name(TextDecoder.decode("jkWy"))
            this.nullableDateTimeAdapter.toJson(writer, value_.updatedAt)
            writer.name(TextDecoder.decode("jkWu"))
            this.nullableStringAdapter.toJson(writer, value_.message)
            writer.name(TextDecoder.decode("jkW8"))
            this.nullableReferenceDtoAdapter.toJson(writer, value_.requester)
            writer.name(TextDecoder.decode("jkW2"))
            this.nullableDateTimeAdapter.toJson(writer, value_.requestedAt)
            writer.endObject()
        }
    }

    override fun fromJson(reader: JsonReader): IncidentResponderResponseDto.IncidentResponderDto {
        var state: String? = null

        var incident: ReferenceDto? = null

        var user: IncidentResponderResponseDto.IncidentResponderDto.UserReferenceDto? = null

        var updatedAt: DateTime? = null

        var message: String? = null

        var requester: ReferenceDto? = null

        var requestedAt: DateTime? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // No null check follows any of these reads, unlike the required fields in the
                    // other adapters here. A JSON null simply leaves the field null, and a later
                    // duplicate key overwrites an earlier one.
                    state = this.nullableStringAdapter.fromJson(reader)
                }
                1 -> {
                    incident = this.nullableReferenceDtoAdapter.fromJson(reader)
                }
                2 -> {
                    user = this.nullableUserReferenceDtoAdapter.fromJson(reader)
                }
                3 -> {
                    updatedAt = this.nullableDateTimeAdapter.fromJson(reader)
                }
                4 -> {
                    message = this.nullableStringAdapter.fromJson(reader)
                }
                5 -> {
                    requester = this.nullableReferenceDtoAdapter.fromJson(reader)
                }
                6 -> {
                    requestedAt = this.nullableDateTimeAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Arguments are positional, so their order must match the DTO constructor. Any key never
        // seen is passed as null; for example, an object containing only unknown keys produces
        // seven nulls.
        return IncidentResponderResponseDto.IncidentResponderDto(state, incident,
            user, updatedAt, message, requester, requestedAt)
    }

    /**
     * The 71 is only a sizing hint for the builder.
     */
    override fun toString() = java.lang.StringBuilder(71)
        .append(TextDecoder.decode("jkW1"))
        .append(TextDecoder.decode("jkW6"))
        .append(')')
        .toString()
}
