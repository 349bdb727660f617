/*
 * Wraps one nullable configuration value with a ConfigValueType tag, with one subclass per kind.
 * Because the class is sealed, a when over it can be exhaustive without an else branch. Each
 * subclass is a data class whose toString surrounds the value with decoded text.
 */
package app.util

import app.strings.TextDecoder
import org.joda.time.DateTime

/**
 * The tag is set by each subclass and is not part of equals or hashCode, which compare only the
 * class and its value.
 */
sealed class ConfigValue(private val type: ConfigValueType) {

    /**
     * Every subclass accepts null, and a null value prints as the word null in toString.
     */
    data class BoolValue(val value: Boolean?) : ConfigValue(ConfigValueType.BOOLEAN) {
        override fun toString(): String =
            "${TextDecoder.decode("jQDqF")}$value${TextDecoder.decode("jQDqU")}"
    }

    data class DateValue(val value: DateTime?) : ConfigValue(ConfigValueType.DATE) {
        override fun toString(): String =
            "${TextDecoder.decode("jQDmb")}$value${TextDecoder.decode("jQDm3")}"
    }

    data class DoubleValue(val value: Double?) : ConfigValue(ConfigValueType.DOUBLE) {
        override fun toString(): String =
            "${TextDecoder.decode("jQDTa")}$value${TextDecoder.decode("jQDTm")}"
    }

    data class LongValue(val value: Long?) : ConfigValue(ConfigValueType.LONG) {
        override fun toString(): String =
            "${TextDecoder.decode("jQDir")}$value${TextDecoder.decode("jQDiA")}"
    }

    data class StringValue(val value: String?) : ConfigValue(ConfigValueType.STRING) {
        override fun toString(): String =
            "${TextDecoder.decode("jQD0Y")}$value${TextDecoder.decode("jQD0N")}"
    }

    /**
     * Elements may be of any type and print through the list's own toString.
     */
    data class ListValue(val value: List<Any>?) : ConfigValue(ConfigValueType.LIST) {
        override fun toString(): String =
            "${TextDecoder.decode("jQD54")}$value${TextDecoder.decode("jQD5Q")}"
    }

    data class TextValue(val value: String?) : ConfigValue(ConfigValueType.TEXT) {
        override fun toString(): String =
            "${TextDecoder.decode("jQD5L")}$value${TextDecoder.decode("jQD57")}"
    }
}
