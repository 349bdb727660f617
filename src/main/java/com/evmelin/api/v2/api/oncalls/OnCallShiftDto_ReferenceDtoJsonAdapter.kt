/*
 * Converts a ReferenceDto to and from a JSON object with Moshi. fromJson reads eight fields into
 * locals and records in an int mask which of the last three were present. If all three were seen,
 * it builds the object with the ordinary constructor. Otherwise it uses Kotlin's default-argument
 * constructor, found by reflection and cached in constructorRef, so that absent fields take their
 * declared defaults. toJson writes all eight fields in a fixed order.
 */
package com.evmelin.api.v2.api.oncalls

import com.squareup.moshi.internal.Util

import com.evmelin.api.v2.api.oncalls.OnCallShiftDto.ReferenceDto
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import i3cVV1.gBSNI8.hQvuy4

import java.lang.reflect.Constructor

import kotlin.jvm.internal.DefaultConstructorMarker

internal class OnCallShiftDto_ReferenceDtoJsonAdapter(moshi: Moshi) : JsonAdapter<ReferenceDto>() {
    /**
     * Branch numbers in fromJson are indexes into this list. Indexes 0 to 4 are the required
     * strings, and 5 to 7 are the nullable ones that clear mask bits.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        hQvuy4.lCK4J6("XoJBn"),
        hQvuy4.lCK4J6("XoJBA"),
        hQvuy4.lCK4J6("XoJBq"),
        hQvuy4.lCK4J6("XoJBo"),
        hQvuy4.lCK4J6("XoJBj"),
        hQvuy4.lCK4J6("XoJBg"),
        hQvuy4.lCK4J6("XoJBF"),
        hQvuy4.lCK4J6("XoJBz")
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet<Annotation>(), hQvuy4.lCK4J6("XoJBl"))

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet<Annotation>(), hQvuy4.lCK4J6("XoJBd"))

    override fun toString(): String = StringBuilder(49)
        .append(hQvuy4.lCK4J6("XoJBE"))
        .append(hQvuy4.lCK4J6("XoJBa"))
        .append(')')
        .toString()

    @Volatile
    private var constructorRef: Constructor<ReferenceDto>? = null

    override fun fromJson(reader: JsonReader): ReferenceDto {
        var id: String? = null
        var type: String? = null
        var summary: String? = null
        var self: String? = null
        var htmlUrl: String? = null
        var version: String? = null
        var availableVersions: String? = null
        var color: String? = null
        // -1 sets all 32 bits, and a set bit asks the default-argument constructor to use the
        // default for that parameter position. Only bits 0x20, 0x40 and 0x80 (version,
        // availableVersions and color) are ever cleared.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = this.stringAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull(hQvuy4.lCK4J6("XoJBT"), hQvuy4.lCK4J6("XoJBT"), reader)
                    }
                }
                1 -> {
                    type = this.stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw Util.unexpectedNull(hQvuy4.lCK4J6("XoJBM"), hQvuy4.lCK4J6("XoJBM"), reader)
                    }
                }
                2 -> {
                    summary = this.stringAdapter.fromJson(reader)
                    if (summary == null) {
                        throw Util.unexpectedNull(hQvuy4.lCK4J6("XoJBH"), hQvuy4.lCK4J6("XoJBH"), reader)
                    }
                }
                3 -> {
                    self = this.stringAdapter.fromJson(reader)
                    if (self == null) {
                        throw Util.unexpectedNull(hQvuy4.lCK4J6("XoJBu"), hQvuy4.lCK4J6("XoJBu"), reader)
                    }
                }
                4 -> {
                    htmlUrl = this.stringAdapter.fromJson(reader)
                    if (htmlUrl == null) {
                        throw Util.unexpectedNull(hQvuy4.lCK4J6("XoJB5"), hQvuy4.lCK4J6("XoJB9"), reader)
                    }
                }
                5 -> {
                    version = this.nullableStringAdapter.fromJson(reader)
                    // The bit is cleared even when the JSON value is null. An explicit null
                    // therefore replaces the default instead of falling back to it.
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    availableVersions = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x40.inv()
                }
                7 -> {
                    color = this.nullableStringAdapter.fromJson(reader)
                    mask = mask and 0x80.inv()
                }
            }
        }
        reader.endObject()
        // 0xFFFFFF1F is -1 with 0x20, 0x40 and 0x80 cleared, which happens only when all three
        // optional names were read. Example: if only version was present, the mask is -1 and not
        // 0x20, which is 0xFFFFFFDF. That fails this test and continues to the reflective path.
        if (mask == 0xFFFFFF1F.toInt()) {
            // Every defaulted property was read, so the primary constructor can be used
            if (id == null) {
                throw Util.missingProperty(hQvuy4.lCK4J6("XoJBT"), hQvuy4.lCK4J6("XoJBT"), reader)
            }

            if (type == null) {
                throw Util.missingProperty(hQvuy4.lCK4J6("XoJBM"), hQvuy4.lCK4J6("XoJBM"), reader)
            }

            if (summary == null) {
                throw Util.missingProperty(hQvuy4.lCK4J6("XoJBH"), hQvuy4.lCK4J6("XoJBH"), reader)
            }

            if (self == null) {
                throw Util.missingProperty(hQvuy4.lCK4J6("XoJBu"), hQvuy4.lCK4J6("XoJBu"), reader)
            }

            if (htmlUrl == null) {
                throw Util.missingProperty(hQvuy4.lCK4J6("XoJB5"), hQvuy4.lCK4J6("XoJB9"), reader)
            }
            return ReferenceDto(
                id = id,
                type = type,
                summary = summary,
                self = self,
                htmlUrl = htmlUrl,
                version = version,
                availableVersions = availableVersions,
                color = color
            )
        }

        // The volatile field is read once into a local. Two threads arriving together may each
        // look up the constructor, and the later store replaces the earlier one.
        var localConstructor = this.constructorRef
        if (localConstructor == null) {
            // The parameter list is the eight properties followed by the int mask and a
            // DefaultConstructorMarker. That is the shape of the constructor Kotlin uses to fill
            // in default arguments.
            val _constructor = ReferenceDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, DefaultConstructorMarker::class.java)
            this.constructorRef = _constructor
            localConstructor = _constructor
        }
        // Reaching this path says nothing about the required fields, so they are checked again
        // here. A missing one throws before any reflective call.
        var _arg0 = id
        if (_arg0 == null) {
            throw Util.missingProperty(hQvuy4.lCK4J6("XoJBT"), hQvuy4.lCK4J6("XoJBT"), reader)
        }

        var _arg1 = type
        if (_arg1 == null) {
            throw Util.missingProperty(hQvuy4.lCK4J6("XoJBM"), hQvuy4.lCK4J6("XoJBM"), reader)
        }

        var _arg2 = summary
        if (_arg2 == null) {
            throw Util.missingProperty(hQvuy4.lCK4J6("XoJBH"), hQvuy4.lCK4J6("XoJBH"), reader)
        }

        var _arg3 = self
        if (_arg3 == null) {
            throw Util.missingProperty(hQvuy4.lCK4J6("XoJBu"), hQvuy4.lCK4J6("XoJBu"), reader)
        }

        var _arg4 = htmlUrl
        if (_arg4 == null) {
            throw Util.missingProperty(hQvuy4.lCK4J6("XoJB5"), hQvuy4.lCK4J6("XoJB9"), reader)
        }

        // The mask is passed unchanged. With the example 0xFFFFFFDF, bits 0x40 and 0x80 are still
        // set, so availableVersions and color take their defaults, while version keeps the value
        // read, even if that value is null.
        val _arg8: Int = mask
        val _arg9: DefaultConstructorMarker? = null
        // The marker argument is always null. If the constructor itself throws, newInstance wraps
        // that exception in InvocationTargetException.
        return localConstructor.newInstance(_arg0, _arg1, _arg2, _arg3, _arg4, version, availableVersions, color, _arg8, _arg9)
    }

    /**
     * A null value throws NullPointerException. Otherwise all eight names are written, and null
     * entries among the last three depend on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: ReferenceDto?) {
        if (value == null) {
            throw NullPointerException(hQvuy4.lCK4J6("XoJBy"))
        }

        writer.beginObject()
        writer.name(hQvuy4.lCK4J6("XoJBJ"))
        this.stringAdapter.toJson(writer, value.id)
        writer.name(hQvuy4.lCK4J6("XoJBG"))
        this.stringAdapter.toJson(writer, value.type)
        writer.name(hQvuy4.lCK4J6("XoJBx"))
        this.stringAdapter.toJson(writer, value.summary)
        writer.name(hQvuy4.lCK4J6("XoJBS"))
        this.stringAdapter.toJson(writer, value.self)
        writer.name(hQvuy4.lCK4J6("XoJBU"))
        this.stringAdapter.toJson(writer, value.htmlUrl)
        writer.name(hQvuy4.lCK4J6("XoJBf"))
        this.nullableStringAdapter.toJson(writer, value.version)
        writer.name(hQvuy4.lCK4J6("XoJBv"))
        this.nullableStringAdapter.toJson(writer, value.availableVersions)
        writer.name(hQvuy4.lCK4J6("XoJBk"))
        this.nullableStringAdapter.toJson(writer, value.color)
        writer.endObject()
    }
}
