/*
 * Converts between JSON objects and GetAlertDto.AlertDto for the Moshi library, reading fifteen
 * known keys and writing them back in a fixed order. The adapter for each field type is looked up
 * once from the Moshi instance at construction and then shared by every fromJson and toJson call.
 * Reading matches each key against a prebuilt options table and stores the value in a local. Only
 * after the whole object is consumed does it check that the six required fields (id, type,
 * createdAt, status, suppressed, body) were present, and then it calls the constructor. Nested
 * body and reference objects go to their own adapters, so their rules apply inside this one.
 */
package com.evmelin.api.v2.api.incidents.alerts

import app.strings.TextDecoder.decode
import com.evmelin.api.v2.api.common.ReferenceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.util.Collections
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime

class GetAlertDto_AlertDtoJsonAdapter(moshi: Moshi) : JsonAdapter<GetAlertDto.AlertDto>() {
    /**
     * selectName returns a name's position in this table, and fromJson maps position 0 to id, 1 to
     * type and so on up to 14 for body. Reordering these entries without also reordering the when
     * branches would store values in the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            decode("jkeK"), decode("jkeX"),
            decode("jker"), decode("jkeA"), decode("jkeD"), decode("jkex"), decode("jkey"), decode("jkeu"),
            decode("jke8"), decode("jke2"), decode("jkew"), decode("jke1"),
            decode("jke6"), decode("jkem"), decode("jkeS")
    )
    /**
     * Serves the required text fields id, type and status. Each call site checks the result for
     * null itself rather than relying on this adapter to reject it.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, Collections.emptySet(),
            decode("jkeo"))
    /**
     * Serves the optional text fields summary, self, htmlUrl, alertKey and severity, and keeps
     * their nulls as they are.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
            Collections.emptySet(), decode("jkeP"))
    private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter<OffsetDateTime>(OffsetDateTime::class.java, Collections.emptySet(),
            decode("jkeB"))
    /**
     * Shared by the four optional references: service, firstTriggerLogEntry, incident and
     * integration.
     */
    private val nullableReferenceDtoAdapter: JsonAdapter<ReferenceDto?> = moshi.adapter<ReferenceDto?>(ReferenceDto::class.java, Collections.emptySet(),
            decode("jke9"))
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(Boolean::class.java, Collections.emptySet(),
            decode("jkeb"))
    private val alertBodyDtoAdapter: JsonAdapter<GetAlertDto.AlertDto.AlertBodyDto> = moshi.adapter<GetAlertDto.AlertDto.AlertBodyDto>(
            GetAlertDto.AlertDto.AlertBodyDto::class.java,
            Collections.emptySet(), decode("jke3"))

    override fun toString(): String = decode("jkehi") +
            decode("jkehJ") +
            ')'

    /**
     * Every local starts as null, so after the loop null means the key was never seen or, for
     * optional fields, was given as JSON null. A key repeated in the input simply overwrites the
     * earlier value.
     */
    override fun fromJson(reader: JsonReader): GetAlertDto.AlertDto {
        reader.beginObject()
        var id: String? = null
        var type: String? = null
        var summary: String? = null
        var self: String? = null
        var htmlUrl: String? = null
        var createdAt: OffsetDateTime? = null
        var status: String? = null
        var alertKey: String? = null
        var service: ReferenceDto? = null
        var firstTriggerLogEntry: ReferenceDto? = null
        var incident: ReferenceDto? = null
        var suppressed: Boolean? = null
        var severity: String? = null
        var integration: ReferenceDto? = null
        var body: GetAlertDto.AlertDto.AlertBodyDto? = null
        // These decoded strings appear only in the errors raised by unexpectedNull and
        // missingProperty, never in matching keys.
        val createdAtPath = decode("jkeM")
        val createdAtKey = decode("jkeI")
        val idKey = decode("jkep")
        val typeKey = decode("jkeF")
        val statusKey = decode("jkeU")
        val suppressedKey = decode("jkeY")
        val bodyKey = decode("jkeN")
        while (reader.hasNext()) {
            // A result of -1 means the name is not in options, and any other value is an index
            // into that table.
            val index = reader.selectName(options)
            when (index) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = stringAdapter.fromJson(reader)
                    // A required field given as JSON null fails right here, before the rest of the
                    // object is read. For example, an input whose id key holds null throws at that
                    // key even if every later key is valid.
                    if (id == null) {
                        throw Util.unexpectedNull(idKey,
                                idKey, reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(typeKey,
                                typeKey, reader)
                    }
                }
                // Optional fields take no check, so a missing key and an explicit null both leave
                // the field null.
                2 -> summary = nullableStringAdapter.fromJson(reader)
                3 -> self = nullableStringAdapter.fromJson(reader)
                4 -> htmlUrl = nullableStringAdapter.fromJson(reader)
                5 -> {
                    createdAt = offsetDateTimeAdapter.fromJson(reader)
                    if (createdAt == null) {
                        // Unlike the other required fields, two different decoded strings are
                        // passed here, so the error can name the property and its JSON key
                        // separately.
                        throw Util.unexpectedNull(createdAtKey,
                                createdAtPath, reader)
                    }
                }
                6 -> {
                    status = stringAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull(statusKey,
                                statusKey, reader)
                    }
                }
                7 -> alertKey = nullableStringAdapter.fromJson(reader)
                8 -> service = nullableReferenceDtoAdapter.fromJson(reader)
                9 -> firstTriggerLogEntry = nullableReferenceDtoAdapter.fromJson(
                        reader)
                10 -> incident = nullableReferenceDtoAdapter.fromJson(reader)
                11 -> {
                    suppressed = booleanAdapter.fromJson(reader)
                    if (suppressed == null) {
                        throw Util.unexpectedNull(suppressedKey,
                                suppressedKey, reader)
                    }
                }
                12 -> severity = nullableStringAdapter.fromJson(reader)
                13 -> integration = nullableReferenceDtoAdapter.fromJson(reader)
                14 -> {
                    body = alertBodyDtoAdapter.fromJson(reader)
                    if (body == null) {
                        throw Util.unexpectedNull(bodyKey,
                                bodyKey, reader)
                    }
                }
            }
        }
        // The presence checks can only run once the whole object is consumed, since a required key
        // may appear anywhere in it. They catch required keys that never appeared, while keys
        // given as null already failed inside the loop.
        reader.endObject()
        if (id == null) {
            throw Util.missingProperty(idKey, idKey,
                    reader)
        }
        if (type == null) {
            throw Util.missingProperty(typeKey, typeKey,
                    reader)
        }
        if (createdAt == null) {
            throw Util.missingProperty(createdAtKey,
                    createdAtPath, reader)
        }
        if (status == null) {
            throw Util.missingProperty(statusKey, statusKey,
                    reader)
        }
        if (suppressed == null) {
            throw Util.missingProperty(suppressedKey,
                    suppressedKey, reader)
        }
        if (body == null) {
            throw Util.missingProperty(bodyKey, bodyKey,
                    reader)
        }
        // Every required local is non-null by this point, so smart casts let them pass to non-null
        // constructor parameters. The optional locals go through unchanged.
        return GetAlertDto.AlertDto(id = id, type = type, summary = summary, self = self,
        htmlUrl = htmlUrl, createdAt = createdAt, status = status, alertKey = alertKey,
        service = service, firstTriggerLogEntry = firstTriggerLogEntry, incident = incident,
        suppressed = suppressed, severity = severity, integration = integration,
        body = body)
    }

    /**
     * Writes all fifteen names in the same order every time, whatever order the keys were read in.
     * Unknown keys skipped during reading are not kept, so they are never written back.
     */
    override fun toJson(writer: JsonWriter,
            value: GetAlertDto.AlertDto?) {
        if (value == null) {
            // A null value is rejected instead of being written as JSON null.
            throw NullPointerException(decode("jkeh7"))
        }
        writer.beginObject()
        writer.name(decode("jken"))
        stringAdapter.toJson(writer, value.id)
        writer.name(decode("jkee"))
        stringAdapter.toJson(writer, value.type)
        writer.name(decode("jkeW"))
        nullableStringAdapter.toJson(writer, value.summary)
        writer.name(decode("jkes"))
        nullableStringAdapter.toJson(writer, value.self)
        writer.name(decode("jkef"))
        nullableStringAdapter.toJson(writer, value.htmlUrl)
        writer.name(decode("jked"))
        offsetDateTimeAdapter.toJson(writer, value.createdAt)
        writer.name(decode("jkez"))
        stringAdapter.toJson(writer, value.status)
        writer.name(decode("jkehE"))
        nullableStringAdapter.toJson(writer, value.alertKey)
        writer.name(decode("jkehh"))
        nullableReferenceDtoAdapter.toJson(writer, value.service)
        writer.name(decode("jkehj"))
        nullableReferenceDtoAdapter.toJson(writer,
                value.firstTriggerLogEntry)
        writer.name(decode("jkehc"))
        nullableReferenceDtoAdapter.toJson(writer, value.incident)
        writer.name(decode("jkehq"))
        booleanAdapter.toJson(writer, value.suppressed)
        writer.name(decode("jkehZ"))
        nullableStringAdapter.toJson(writer, value.severity)
        writer.name(decode("jkehR"))
        nullableReferenceDtoAdapter.toJson(writer,
                value.integration)
        writer.name(decode("jkehL"))
        alertBodyDtoAdapter.toJson(writer, value.body)
        writer.endObject()
    }

}
