/*
 * Converts Count to and from a JSON object whose two integer fields are both optional. fromJson
 * reads either name in any order and skips others. It never throws for a missing or null field and
 * leaves that field null instead. toJson throws on a null Count and writes both fields through one
 * shared nullable Int adapter.
 */
package com.evmelin.api.v2.api.incidents.subscriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import app.strings.TextDecoder

internal class UserSubscriptionsDto_CountJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSubscriptionsDto.Count>() {

    /**
     * Index 0 fills teams and index 1 fills users in the when branches of fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        TextDecoder.decode("jkfc"), TextDecoder.decode("jkfj")
    )
    /**
     * The boxed Integer type lets null through, and this one instance serves both teams and users.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(), TextDecoder.decode("jkfc")
    )

    override fun toString(): String = buildString(48) {
        append(TextDecoder.decode("jkfH"))
        append(TextDecoder.decode("jkft"))
        append(')')
    }

    override fun fromJson(reader: JsonReader): UserSubscriptionsDto.Count {
        reader.beginObject()
        var _teams: Int? = null
        var _users: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // There is no null check here: an absent or null teams value simply stays null.
                0 -> _teams = nullableIntAdapter.fromJson(reader)
                1 -> _users = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No missing-property check is needed because both constructor parameters accept null; for
        // example, {} yields Count(null, null).
        return UserSubscriptionsDto.Count(
              _teams,
              _users)
    }

    override fun toJson(writer: JsonWriter, value_: UserSubscriptionsDto.Count?) {
        if (value_ == null) {
            throw NullPointerException(TextDecoder.decode("jkfJ"))
        }
        writer.beginObject()
        writer.name(TextDecoder.decode("jkf7"))
        nullableIntAdapter.toJson(writer, value_.teams)
        writer.name(TextDecoder.decode("jkfi"))
        nullableIntAdapter.toJson(writer, value_.users)
        writer.endObject()
    }
}
