/*
 * Converts ContactMethodDto to and from JSON with Moshi's streaming reader and writer. The
 * constructor asks the given Moshi for one adapter per value type, and both directions reuse those
 * adapters. toJson writes all thirteen properties in a fixed order. fromJson matches each incoming
 * name against options, keeps the value in a local variable, and builds the DTO only after the
 * object closes. Properties typed non-null must be present and non-null, the four nullable ones
 * may be absent or null, and unknown names are skipped.
 */
package com.evmelin.api.v2.api.contactmethod

import app.strings.TextDecoder
import com.evmelin.api.v2.api.contactmethod.ContactMethodVerificationResponseDto.ContactMethodDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class ContactMethodVerificationResponseDto_ContactMethodDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactMethodDto>() {
    /**
     * The position in this list is the index that selectName returns, so entry 0 feeds branch 0
     * (accountId) through entry 12 (webId). Reordering entries without also reordering the when
     * branches sends values into the wrong local variables.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jkNh0"),
        TextDecoder.decode("jkNhO"),
        TextDecoder.decode("jkNh4"),
        TextDecoder.decode("jkNhQ"),
        TextDecoder.decode("jkNhT"),
        TextDecoder.decode("jkNha"),
        TextDecoder.decode("jkNhm"),
        TextDecoder.decode("jkNhS"),
        TextDecoder.decode("jkNhK"),
        TextDecoder.decode("jkNhX"),
        TextDecoder.decode("jkNhr"),
        TextDecoder.decode("jkNhg"),
        TextDecoder.decode("jkNh5"),
    )

    /**
     * One instance serves every required String property. fromJson checks each read for null
     * itself instead of relying on this adapter to refuse.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        TextDecoder.decode("jkNhD"),
    )

    private val dateTimeAdapter: JsonAdapter<DateTime> = moshi.adapter(
        DateTime::class.java,
        emptySet(),
        TextDecoder.decode("jkNhy"),
    )

    /**
     * Requested for the primitive int type. The result is still read into a nullable Int? local,
     * whose null only means that id has not been seen yet.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        TextDecoder.decode("jkNhu"),
    )

    /**
     * Requested with the same type as dateTimeAdapter. The optional handling comes from fromJson,
     * which stores this adapter's results without a null check.
     */
    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(
        DateTime::class.java,
        emptySet(),
        TextDecoder.decode("jkNh8"),
    )

    /**
     * Same arrangement as nullableDateTimeAdapter: verificationId and webId are stored as read,
     * with no null check.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        TextDecoder.decode("jkNh2"),
    )

    /**
     * A null DTO is refused with an exception instead of being written as JSON null. Otherwise
     * exactly one object is written, with the names in the same order as the constructor
     * parameters.
     */
    override fun toJson(writer: JsonWriter, value: ContactMethodDto?) {
        if (value == null) {
            throw NullPointerException(TextDecoder.decode("jkNjj"))
        }

        writer.beginObject()
        writer.name(TextDecoder.decode("jkNhU"))
        stringAdapter.toJson(writer, value.accountId)

        writer.name(TextDecoder.decode("jkNhY"))
        stringAdapter.toJson(writer, value.address)

        writer.name(TextDecoder.decode("jkNhN"))
        dateTimeAdapter.toJson(writer, value.createdAt)

        writer.name(TextDecoder.decode("jkNhv"))
        intAdapter.toJson(writer, value.id)

        writer.name(TextDecoder.decode("jkNhn"))
        stringAdapter.toJson(writer, value.label)

        writer.name(TextDecoder.decode("jkNhe"))
        nullableDateTimeAdapter.toJson(writer, value.lastVerificationSentAt)

        writer.name(TextDecoder.decode("jkNhW"))
        stringAdapter.toJson(writer, value.type)

        writer.name(TextDecoder.decode("jkNhs"))
        dateTimeAdapter.toJson(writer, value.updatedAt)

        writer.name(TextDecoder.decode("jkNhf"))
        stringAdapter.toJson(writer, value.userId)

        writer.name(TextDecoder.decode("jkNhd"))
        nullableStringAdapter.toJson(writer, value.verificationId)

        writer.name(TextDecoder.decode("jkNhz"))
        stringAdapter.toJson(writer, value.verificationStatus)

        writer.name(TextDecoder.decode("jkNjE"))
        nullableDateTimeAdapter.toJson(writer, value.verifiedAt)

        writer.name(TextDecoder.decode("jkNjh"))
        nullableStringAdapter.toJson(writer, value.webId)

        writer.endObject()
    }

    /**
     * 75 is only the builder's starting capacity; the builder grows if the appended text is
     * longer.
     */
    override fun toString(): String {
        val builder = StringBuilder(75)

        builder.append(TextDecoder.decode("jkNjc"))
        builder.append(TextDecoder.decode("jkNjq"))
        builder.append(')')

        return builder.toString()
    }

    /**
     * Reads one object in a single pass. JSON may list properties in any order, so each value is
     * held in a local until the end. A repeated key overwrites the earlier value, so the last
     * occurrence wins.
     */
    override fun fromJson(reader: JsonReader): ContactMethodDto {
        reader.beginObject()

        // Decoded once per call and reused by both the unexpected-null and the missing-property
        // errors. Properties without a separate path string pass their name twice.
        val accountIdName = TextDecoder.decode("jkNh6")
        val accountIdPath = TextDecoder.decode("jkNh1")
        val addressName = TextDecoder.decode("jkNhG")
        val createdAtName = TextDecoder.decode("jkNho")
        val createdAtPath = TextDecoder.decode("jkNhC")
        val idName = TextDecoder.decode("jkNhM")
        val labelName = TextDecoder.decode("jkNhI")
        val typeName = TextDecoder.decode("jkNhp")
        val updatedAtName = TextDecoder.decode("jkNhP")
        val updatedAtPath = TextDecoder.decode("jkNhl")
        val userIdName = TextDecoder.decode("jkNh9")
        val userIdPath = TextDecoder.decode("jkNhB")
        val verificationStatusName = TextDecoder.decode("jkNh3")
        val verificationStatusPath = TextDecoder.decode("jkNhb")

        // Every local starts as null, meaning "not seen". For optional properties, an absent key
        // and an explicit JSON null end up the same.
        var accountIdValue: String? = null
        var addressValue: String? = null
        var createdAtValue: DateTime? = null
        var idValue: Int? = null
        var labelValue: String? = null
        var lastVerificationSentAtValue: DateTime? = null
        var typeValue: String? = null
        var updatedAtValue: DateTime? = null
        var userIdValue: String? = null
        var verificationIdValue: String? = null
        var verificationStatusValue: String? = null
        var verifiedAtValue: DateTime? = null
        var webIdValue: String? = null

        // Runs once per name/value pair until the object has no more members.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed. skipName consumes the unmatched key and skipValue
                    // discards its value, nested objects or arrays included, so the reader stays
                    // positioned at the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    accountIdValue = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required property fails immediately, reporting
                    // the property together with the reader's current location.
                    if (accountIdValue == null) {
                        throw Util.unexpectedNull(accountIdName, accountIdPath, reader)
                    }
                }

                1 -> {
                    addressValue = stringAdapter.fromJson(reader)
                    if (addressValue == null) {
                        throw Util.unexpectedNull(addressName, addressName, reader)
                    }
                }

                2 -> {
                    createdAtValue = dateTimeAdapter.fromJson(reader)
                    if (createdAtValue == null) {
                        throw Util.unexpectedNull(createdAtName, createdAtPath, reader)
                    }
                }

                3 -> {
                    idValue = intAdapter.fromJson(reader)
                    if (idValue == null) {
                        throw Util.unexpectedNull(idName, idName, reader)
                    }
                }

                4 -> {
                    labelValue = stringAdapter.fromJson(reader)
                    if (labelValue == null) {
                        throw Util.unexpectedNull(labelName, labelName, reader)
                    }
                }

                5 -> {
                    // No null check here: null is an accepted value for this property.
                    lastVerificationSentAtValue = nullableDateTimeAdapter.fromJson(reader)
                }

                6 -> {
                    typeValue = stringAdapter.fromJson(reader)
                    if (typeValue == null) {
                        throw Util.unexpectedNull(typeName, typeName, reader)
                    }
                }

                7 -> {
                    updatedAtValue = dateTimeAdapter.fromJson(reader)
                    if (updatedAtValue == null) {
                        throw Util.unexpectedNull(updatedAtName, updatedAtPath, reader)
                    }
                }

                8 -> {
                    userIdValue = stringAdapter.fromJson(reader)
                    if (userIdValue == null) {
                        throw Util.unexpectedNull(userIdName, userIdPath, reader)
                    }
                }

                9 -> {
                    verificationIdValue = nullableStringAdapter.fromJson(reader)
                }

                10 -> {
                    verificationStatusValue = stringAdapter.fromJson(reader)
                    if (verificationStatusValue == null) {
                        throw Util.unexpectedNull(verificationStatusName, verificationStatusPath, reader)
                    }
                }

                11 -> {
                    verifiedAtValue = nullableDateTimeAdapter.fromJson(reader)
                }

                12 -> {
                    webIdValue = nullableStringAdapter.fromJson(reader)
                }
            }
        }

        // The required-property checks run only after the whole object is consumed. For example,
        // an object carrying every key except createdAt passes the loop, clears the accountId and
        // address checks, and throws missingProperty at the createdAt check.
        reader.endObject()

        if (accountIdValue == null) {
            throw Util.missingProperty(accountIdName, accountIdPath, reader)
        }
        if (addressValue == null) {
            throw Util.missingProperty(addressName, addressName, reader)
        }
        if (createdAtValue == null) {
            throw Util.missingProperty(createdAtName, createdAtPath, reader)
        }
        if (idValue == null) {
            throw Util.missingProperty(idName, idName, reader)
        }
        // Binds the checked id to a val so the constructor receives a plain Int.
        val resolvedId = idValue
        if (labelValue == null) {
            throw Util.missingProperty(labelName, labelName, reader)
        }
        if (typeValue == null) {
            throw Util.missingProperty(typeName, typeName, reader)
        }
        if (updatedAtValue == null) {
            throw Util.missingProperty(updatedAtName, updatedAtPath, reader)
        }
        if (userIdValue == null) {
            throw Util.missingProperty(userIdName, userIdPath, reader)
        }
        if (verificationStatusValue == null) {
            throw Util.missingProperty(verificationStatusName, verificationStatusPath, reader)
        }

        // Each required local has passed a null check above, so the compiler treats it as non-null
        // here. The nullable ones pass through as read.
        return ContactMethodDto(
            accountId = accountIdValue,
            address = addressValue,
            createdAt = createdAtValue,
            id = resolvedId,
            label = labelValue,
            lastVerificationSentAt = lastVerificationSentAtValue,
            type = typeValue,
            updatedAt = updatedAtValue,
            userId = userIdValue,
            verificationId = verificationIdValue,
            verificationStatus = verificationStatusValue,
            verifiedAt = verifiedAtValue,
            webId = webIdValue,
        )
    }
}
