/*
 * Models the typed custom-field values of the v2 API as a sealed hierarchy. Each variant fixes its
 * data type through the base constructor and holds an id, a display name and a nullable value of
 * its own Kotlin type; the only exception is the OTHER singleton, which holds no value. Gson maps
 * the "data_type" and "display_name" JSON keys onto the annotated properties, and Serializable
 * lets instances go through Java serialization. Every toString joins fragments from
 * TextDecoder.decode around the fields.
 */
package com.evmelin.api.v2.resources

import com.evmelin.api.v2.api.customfields.CustomFieldDataType
import app.strings.TextDecoder
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.joda.time.DateTime

/**
 * Only each subclass sets the type, so two instances of one subclass never differ in it.
 */
sealed class CustomField(
    @SerializedName("data_type") val type: CustomFieldDataType
) : Serializable {

    /**
     * Generated equals and hashCode use only id, displayName and value, because type is a base
     * property outside the primary constructor; the same holds for every data class here.
     */
    data class CustomFieldBooleanValue(val id: String, @SerializedName("display_name") val displayName: String, val value: Boolean?) :
        CustomField(CustomFieldDataType.BOOLEAN) {
        /**
         * String concatenation appends a null value as the text "null".
         */
        override fun toString() = TextDecoder.decode("jQZU") + id + TextDecoder.decode("jQZY") + displayName +
            TextDecoder.decode("jQZN") + value + TextDecoder.decode("jQZv")
    }

    data class CustomFieldDateValue(val id: String, @SerializedName("display_name") val displayName: String, val value: DateTime?) :
        CustomField(CustomFieldDataType.DATE) {
        override fun toString() = TextDecoder.decode("jQZhJ") + id + TextDecoder.decode("jQZhH") + displayName +
            TextDecoder.decode("jQZht") + value + TextDecoder.decode("jQZhk")
    }

    data class CustomFieldFloatValue(val id: String, @SerializedName("display_name") val displayName: String, val value: Double?) :
        CustomField(CustomFieldDataType.FLOAT) {
        override fun toString() = TextDecoder.decode("jQZcZ") + id + TextDecoder.decode("jQZcR") + displayName +
            TextDecoder.decode("jQZcL") + value + TextDecoder.decode("jQZc7")
    }

    data class CustomFieldIntegerValue(val id: String, @SerializedName("display_name") val displayName: String, val value: Long?) :
        CustomField(CustomFieldDataType.INTEGER) {
        override fun toString() = TextDecoder.decode("jQZh3") + id + TextDecoder.decode("jQZhG") + displayName +
            TextDecoder.decode("jQZhM") + value + TextDecoder.decode("jQZhI")
    }

    /**
     * Carries no id, name or value, so only its type identifies it.
     */
    object CustomFieldOther : CustomField(CustomFieldDataType.OTHER) {
        // Keeps the singleton unique after deserialization
        private fun readResolve(): Any = CustomFieldOther

        /**
         * Any CustomFieldOther instance counts as equal, including a second one that a
         * deserializer might create.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CustomFieldOther) return false
            return true
        }

        /**
         * A fixed hash keeps hashCode consistent with the equals above, where all instances are
         * equal.
         */
        override fun hashCode(): Int {
            return -690949487
        }

        override fun toString() = TextDecoder.decode("jQZho")
    }

    data class CustomFieldParagraphValue(val id: String, @SerializedName("display_name") val displayName: String, val value: String?) :
        CustomField(CustomFieldDataType.PARAGRAPH) {
        override fun toString() = TextDecoder.decode("jQZql") + id + TextDecoder.decode("jQZqP") + displayName +
            TextDecoder.decode("jQZqB") + value + TextDecoder.decode("jQZq9")
    }

    /**
     * Shares the STRING type with CustomFieldStringValue, so code choosing a variant cannot go by
     * type alone; here the value is a list instead of one string.
     */
    data class CustomFieldStringListValue(
        val id: String,
        @SerializedName("display_name") val displayName: String,
        val value: List<String>?
    ) : CustomField(CustomFieldDataType.STRING) {
        override fun toString() = TextDecoder.decode("jQZhO") + id + TextDecoder.decode("jQZh4") + displayName +
            TextDecoder.decode("jQZhQ") + value + TextDecoder.decode("jQZhT")
    }

    data class CustomFieldStringValue(val id: String, @SerializedName("display_name") val displayName: String, val value: String?) :
        CustomField(CustomFieldDataType.STRING) {
        override fun toString() = TextDecoder.decode("jQZ9") + id + TextDecoder.decode("jQZb") + displayName +
            TextDecoder.decode("jQZ3") + value + TextDecoder.decode("jQZG")
    }

    /**
     * value is a plain String, and nothing here parses or checks it as a URL.
     */
    data class CustomFieldURLValue(val id: String, @SerializedName("display_name") val displayName: String, val value: String?) :
        CustomField(CustomFieldDataType.URL) {
        override fun toString() = TextDecoder.decode("jQZjQ") + id + TextDecoder.decode("jQZjT") + displayName +
            TextDecoder.decode("jQZja") + value + TextDecoder.decode("jQZjm")
    }
}
