/*
 * Converts ContactMethodVerificationStatusDto to and from JSON with Moshi's streaming API. The
 * constructor obtains a DateTime adapter and a String adapter, which toJson and fromJson share.
 * fromJson collects values in any order, skips unknown names, and requires only
 * verificationStatus. The two timestamps stay null when they are absent or null.
 */
package com.evmelin.api.v2.api.contactmethod

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import org.joda.time.DateTime

class ContactMethodVerificationStatusDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ContactMethodVerificationStatusDto>() {
    /**
     * Index order must match the when branches in fromJson: 0 is lastVerificationSentAt, 1 is
     * verificationStatus, 2 is verifiedAt.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jkNji"),
        TextDecoder.decode("jkNjL"),
        TextDecoder.decode("jkNj7"),
    )

    private val nullableDateTimeAdapter: JsonAdapter<DateTime?> = moshi.adapter(
        DateTime::class.java,
        emptySet(),
        TextDecoder.decode("jkNjH"),
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        TextDecoder.decode("jkNjk"),
    )

    /**
     * Refuses a null DTO with an exception, then writes one object with the three names in
     * constructor order.
     */
    override fun toJson(writer: JsonWriter, value: ContactMethodVerificationStatusDto?) {
        if (value == null) {
            throw NullPointerException(TextDecoder.decode("jkNjT"))
        }

        writer.beginObject()
        writer.name(TextDecoder.decode("jkNjO"))
        nullableDateTimeAdapter.toJson(writer, value.lastVerificationSentAt)

        writer.name(TextDecoder.decode("jkNj4"))
        stringAdapter.toJson(writer, value.verificationStatus)

        writer.name(TextDecoder.decode("jkNjQ"))
        nullableDateTimeAdapter.toJson(writer, value.verifiedAt)

        writer.endObject()
    }

    override fun toString(): String {
        // 56 is only the builder's initial capacity, not a limit on the text.
        val builder = StringBuilder(56)

        builder.append(TextDecoder.decode("jkNja"))
        builder.append(TextDecoder.decode("jkNjm"))
        builder.append(')')

        return builder.toString()
    }

    /**
     * Reads one object. A repeated key overwrites the earlier value, so the last occurrence is
     * used.
     */
    override fun fromJson(reader: JsonReader): ContactMethodVerificationStatusDto {
        reader.beginObject()

        val verificationStatusName = TextDecoder.decode("jkNj5")
        val verificationStatusPath = TextDecoder.decode("jkNjg")

        var lastVerificationSentAtValue: DateTime? = null
        var verificationStatusValue: String? = null
        var verifiedAtValue: DateTime? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Discards both the unknown key and its whole value, so the loop resumes at
                    // the next name.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    lastVerificationSentAtValue = nullableDateTimeAdapter.fromJson(reader)
                }

                1 -> {
                    verificationStatusValue = stringAdapter.fromJson(reader)
                    // An explicit JSON null for verificationStatus is rejected at once, before the
                    // rest of the object is read.
                    if (verificationStatusValue == null) {
                        throw Util.unexpectedNull(verificationStatusName, verificationStatusPath, reader)
                    }
                }

                2 -> {
                    verifiedAtValue = nullableDateTimeAdapter.fromJson(reader)
                }
            }
        }

        reader.endObject()

        // Checked after endObject, so an object that never contains the required key fails here
        // with missingProperty rather than inside the loop.
        if (verificationStatusValue == null) {
            throw Util.missingProperty(verificationStatusName, verificationStatusPath, reader)
        }

        return ContactMethodVerificationStatusDto(
            lastVerificationSentAt = lastVerificationSentAtValue,
            verificationStatus = verificationStatusValue,
            verifiedAt = verifiedAtValue,
        )
    }
}
