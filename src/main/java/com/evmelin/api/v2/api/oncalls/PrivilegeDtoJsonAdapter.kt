/*
 * Converts PrivilegeDto to and from JSON with Moshi. When reading, fromJson matches each key to an
 * index in options and hands the value to stringAdapter or setOfStringAdapter. It records in mask0
 * whether the defaulted permissions parameter was supplied. If it was, the primary constructor is
 * called directly. Otherwise a reflective defaults constructor is looked up once and cached in
 * constructorRef. When writing, toJson always emits both properties. Every JSON name and message
 * is produced at runtime by TextDecoder.decode.
 */
package com.evmelin.api.v2.api.oncalls

import app.strings.TextDecoder
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

/**
 * [JsonAdapter] for [PrivilegeDto].
 */
class PrivilegeDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PrivilegeDto>() {
    /**
     * The order of entries sets the indices that fromJson switches on: index 0 is role and index 1
     * is permissions.
     */
    private val options = JsonReader.Options.of(TextDecoder.decode("jVcV2"),
        TextDecoder.decode("jVcVw"))

    /**
     * The third argument is the field name Moshi uses in error messages from this adapter.
     */
    private val stringAdapter = moshi.adapter<String>(String::class.java,
        emptySet(), TextDecoder.decode("jVcV2"))

    /**
     * Requests a Set<String> adapter by building the parameterized type at runtime.
     */
    private val setOfStringAdapter = moshi.adapter<Set<String>>(Types.newParameterizedType(MutableSet::class.java,
        String::class.java), emptySet(), TextDecoder.decode("jVcVw"))

    /**
     * Volatile lets a constructor stored by one thread be seen by others. Threads that start at
     * the same time may each look it up before one of them stores it.
     */
    @Volatile
    private var constructorRef: Constructor<PrivilegeDto>? = null

    /**
     * The result is two decoded strings followed by ')'. The 34 is only the builder's starting
     * capacity.
     */
    override fun toString(): String {
        return StringBuilder(34)
            .append(TextDecoder.decode("jVcVI"))
            .append(TextDecoder.decode("jVcVp"))
            .append(')')
            .toString()
    }

    override fun fromJson(reader: JsonReader): PrivilegeDto {
        var role: String? = null
        var permissions: Set<String>? = null
        // All bits start set. Bit 1 (value 2) stands for permissions and is cleared once that key
        // is read. For example, -1 and -3 gives -3.
        var mask0 = -1
        reader.beginObject()
        // The name is decoded once and reused for both the explicit-null error and the
        // missing-property error on role.
        val roleProperty = TextDecoder.decode("jVcVo")
        while (reader.hasNext()) {
            val index = reader.selectName(options)
            // An index of -1 means the key is not in options. Both its name and its value are
            // skipped so the reader stays on the next key.
            if (index != -1) {
                when (index) {
                    0 -> {
                        role = stringAdapter.fromJson(reader)
                        // An explicit JSON null for role fails at once. A role key that never
                        // appears is only caught when the object is built.
                        if (role == null) {
                            throw Util.unexpectedNull(roleProperty, roleProperty, reader
                            )
                        }
                    }
                    1 -> {
                        permissions = setOfStringAdapter.fromJson(reader)
                        if (permissions == null) {
                            val permissionsProperty = TextDecoder.decode("jVcVl")
                            throw Util.unexpectedNull(permissionsProperty, permissionsProperty,
                                reader)
                        }
                        // Clears bit 1 to record that permissions came from the JSON rather than
                        // from its default.
                        mask0 = mask0 and -3
                    }
                }
            } else {
                reader.skipName()
                reader.skipValue()
            }
        }
        reader.endObject()
        @Suppress("DEPRECATION")
        if (mask0 == -3) {
            return PrivilegeDto(
                role = role ?: throw Util.missingProperty(roleProperty,
                    roleProperty, reader),
                permissions = permissions as Set<String>
            )
        } else {
            // Looks up Kotlin's synthetic defaults constructor, which takes String, Set, an int
            // mask and a marker. It is found at most once per racing thread and then reused from
            // constructorRef.
            val localConstructor = this.constructorRef ?:
                PrivilegeDto::class.java.getDeclaredConstructor(String::class.java,
            Set::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .also { this.constructorRef = it }
            // Passes null for the missing permissions together with mask0 = -1. The set bit 1
            // makes the constructor use emptySet() instead. The final null fills the marker
            // parameter.
            return localConstructor.newInstance(
                role ?: throw Util.missingProperty(roleProperty,
                    roleProperty, reader),
                permissions,
                mask0,
                null
            )
        }
    }

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun toJson(writer: JsonWriter, value_: PrivilegeDto?) {
        // A null value is rejected instead of being written as JSON null, so a nullable field
        // needs this adapter wrapped with nullSafe().
        if (value_ == null) {
            throw NullPointerException(TextDecoder.decode("jVcVM"))
        }
        // Always writes role and then permissions, including an empty permissions set.
        with(writer) {
            beginObject()
            name(TextDecoder.decode("jVcV3"))
            stringAdapter.toJson(this, value_.role)

            name(TextDecoder.decode("jVcVG"))
            setOfStringAdapter.toJson(this, value_.permissions)

            endObject()
        }
    }
}
