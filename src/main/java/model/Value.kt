/*
 * Models typed field values as a sealed hierarchy: each subtype holds one nullable payload of its
 * own kind, two also hold an option list, and all carry a Metadata record. Every subtype and
 * Metadata implement value equality by comparing each constructor property in order, and hash them
 * with a multiply-by-31 fold so equal instances hash alike. toString interleaves decoded strings
 * with the property values. Because the class is sealed, a when over Value can cover every subtype
 * without an else.
 */
package model

import app.strings.TextDecoder
import java.time.Instant

sealed class Value {
    /**
     * This is non-null in every subtype and part of every equals and hashCode, so two values with
     * equal payloads but different metadata are unequal.
     */
    abstract val metadata: Metadata

    /**
     * Null stays distinct from false in equality and hashing.
     */
    class BooleanValue(
        val flag: Boolean?,
        override val metadata: Metadata
    ) : Value() {
        override fun equals(other: Any?): Boolean {
            if (other !is BooleanValue) return false
            if (flag != other.flag) {
                return false
            }
            if (metadata != other.metadata) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // A null payload counts as 0, so a null flag gives 0 * 31 + metadata.hashCode(); the
            // same scheme runs through every two-property subtype below.
            val result = (flag?.hashCode() ?: 0)
            return result * 31 + metadata.hashCode()
        }

        override fun toString(): String {
            val flag = flag
            val metadata = metadata
            // String concatenation writes a null property as the text null, so a missing flag
            // still shows up.
            val result = (TAG + flag + TAG1 + metadata + TAG2)
            return result
        }


        /**
         * These are decoded once, when the class is initialised, not on every toString call.
         */
        companion object {
            val TAG = TextDecoder.decode("jiMV")

            val TAG1 = TextDecoder.decode("jiMg")

            val TAG2 = TextDecoder.decode("jiM5")

        }

    }

    /**
     * Equality uses Instant.equals, which compares the seconds and nanoseconds of the moment.
     */
    class InstantValue(
        val timestamp: Instant?,
        override val metadata: Metadata
    ) : Value() {
        override fun equals(other: Any?): Boolean {
            if (other !is InstantValue) return false
            if (timestamp != other.timestamp) {
                return false
            }
            if (metadata != other.metadata) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val result = (timestamp?.hashCode() ?: 0)
            return result * 31 + metadata.hashCode()
        }

        override fun toString(): String {
            val timestamp = timestamp
            val metadata = metadata
            // A null timestamp prints as null; otherwise Instant.toString gives its ISO-8601 form.
            val result = (TAG + timestamp + TAG1 + metadata + TAG2)
            return result
        }


        companion object {
            val TAG = TextDecoder.decode("jiM6")

            val TAG1 = TextDecoder.decode("jiMC")

            val TAG2 = TextDecoder.decode("jiMo")

        }

    }

    /**
     * Holds a boxed Double, so equals and hashCode follow Double's boxed rules rather than
     * primitive comparison.
     */
    class DoubleValue(
        val number: Double?,
        override val metadata: Metadata
    ) : Value() {
        override fun equals(other: Any?): Boolean {
            if (other !is DoubleValue) return false
            // Boxed equality, so NaN equals NaN
            if ((number as Any?) != other.number) {
                return false
            }
            if (metadata != other.metadata) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Double.hashCode comes from the bit pattern, consistent with the boxed equality
            // above, so 0.0 and -0.0 differ in both.
            val result = (number?.hashCode() ?: 0)
            return result * 31 + metadata.hashCode()
        }

        override fun toString(): String {
            val number = number
            val metadata = metadata
            val result = (TAG + number + TAG1 + metadata + TAG2)
            return result
        }


        companion object {
            val TAG = TextDecoder.decode("jiM3")

            val TAG1 = TextDecoder.decode("jiMG")

            val TAG2 = TextDecoder.decode("jiMM")

        }

    }

    /**
     * Holds a nullable Long, and equality on boxed Longs compares values, not identity.
     */
    class LongValue(
        val count: Long?,
        override val metadata: Metadata
    ) : Value() {
        override fun equals(other: Any?): Boolean {
            if (other !is LongValue) return false
            if (count != other.count) {
                return false
            }
            if (metadata != other.metadata) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Long.hashCode folds the high and low 32 bits together, e.g. 1L gives 1, so a count
            // of 1 with metadata hash h gives 31 + h.
            val result = (count?.hashCode() ?: 0)
            return result * 31 + metadata.hashCode()
        }

        override fun toString(): String {
            val count = count
            val metadata = metadata
            val result = (TAG + count + TAG1 + metadata + TAG2)
            return result
        }


        companion object {
            val TAG = TextDecoder.decode("jiMP")

            val TAG1 = TextDecoder.decode("jiMB")

            val TAG2 = TextDecoder.decode("jiM9")

        }

    }

    /**
     * Keeps the chosen strings next to a non-null list of options, each paired with a nullable
     * flag; ResponseMapper sets every flag to null.
     */
    class TaggedListValue(
        val tags: List<String>?,
        override val metadata: Metadata,
        val items: List<Pair<String, Boolean?>>
    ) : Value() {
        override fun equals(other: Any?): Boolean {
            if (other !is TaggedListValue) return false
            // List equality is element by element and order matters, so [a, b] and [b, a] differ.
            if (tags != other.tags) {
                return false
            }
            if (metadata != other.metadata) {
                return false
            }
            if (items != other.items) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Three properties fold left to right: (tags * 31 + metadata) * 31 + items, with null
            // tags counting as 0; Int overflow wraps without error.
            var result = (tags?.hashCode() ?: 0)
            result = (result * 31) + metadata.hashCode()
            return (result * 31) + items.hashCode()
        }

        override fun toString(): String {
            val tags = tags
            val metadata = metadata
            val items = items
            // Four decoded strings bracket the three properties, and the lists print through
            // List.toString.
            val result = (TAG + tags + TAG1 + metadata + TAG2 + items + TAG3)
            return result
        }


        companion object {
            val TAG = TextDecoder.decode("jiMK")

            val TAG1 = TextDecoder.decode("jiMX")

            val TAG2 = TextDecoder.decode("jiMr")

            val TAG3 = TextDecoder.decode("jiMA")

        }

    }

    /**
     * Holds one nullable string; ResponseMapper builds it from a ConfigValue.StringValue.
     */
    class TitleValue(
        val title: String?,
        override val metadata: Metadata
    ) : Value() {
        override fun equals(other: Any?): Boolean {
            if (other !is TitleValue) return false
            if (title != other.title) {
                return false
            }
            if (metadata != other.metadata) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val result = (title?.hashCode() ?: 0)
            return result * 31 + metadata.hashCode()
        }

        override fun toString(): String {
            val title = title
            val metadata = metadata
            val result = (TAG + title + TAG1 + metadata + TAG2)
            return result
        }


        companion object {
            val TAG = TextDecoder.decode("jiMJ")

            val TAG1 = TextDecoder.decode("jiMH")

            val TAG2 = TextDecoder.decode("jiMt")

        }

    }

    /**
     * Holds one chosen key beside the full option list; nothing here requires the key to be one of
     * the options.
     */
    class KeyedListValue(
        val key: String?,
        override val metadata: Metadata,
        val values: List<Pair<String, Boolean?>>
    ) : Value() {
        override fun equals(other: Any?): Boolean {
            if (other !is KeyedListValue) return false
            // A null key equals only another null key.
            if (key != other.key) {
                return false
            }
            if (metadata != other.metadata) {
                return false
            }
            if (values != other.values) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Same fold as TaggedListValue, with the key in the first slot and the option list
            // last.
            var result = (key?.hashCode() ?: 0)
            result = (result * 31) + metadata.hashCode()
            return (result * 31) + values.hashCode()
        }

        override fun toString(): String {
            val key = key
            val metadata = metadata
            val values = values
            val result = (TAG + key + TAG1 + metadata + TAG2 + values + TAG3)
            return result
        }


        companion object {
            val TAG = TextDecoder.decode("jiM4")

            val TAG1 = TextDecoder.decode("jiMQ")

            val TAG2 = TextDecoder.decode("jiMT")

            val TAG3 = TextDecoder.decode("jiMa")

        }

    }

    /**
     * Unlike TaggedListValue it keeps no option list, so only the strings and metadata decide
     * equality.
     */
    class ListValue(
        val items: List<String>?,
        override val metadata: Metadata
    ) : Value() {
        override fun equals(other: Any?): Boolean {
            if (other !is ListValue) return false
            // A null list equals only another null list, not an empty one.
            if (items != other.items) {
                return false
            }
            if (metadata != other.metadata) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val result = (items?.hashCode() ?: 0)
            return result * 31 + metadata.hashCode()
        }

        override fun toString(): String {
            val items = items
            val metadata = metadata
            val result = (TAG + items + TAG1 + metadata + TAG2)
            return result
        }


        companion object {
            val TAG = TextDecoder.decode("jiMR")

            val TAG1 = TextDecoder.decode("jiML")

            val TAG2 = TextDecoder.decode("jiM7")

        }

    }

    /**
     * ResponseMapper builds this from the first entry of a single-value list, so the text may be
     * null when that list was empty.
     */
    class TextValue(
        val text: String?,
        override val metadata: Metadata
    ) : Value() {
        override fun equals(other: Any?): Boolean {
            if (other !is TextValue) return false
            if (text != other.text) {
                return false
            }
            if (metadata != other.metadata) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val result = (text?.hashCode() ?: 0)
            return result * 31 + metadata.hashCode()
        }

        override fun toString(): String {
            val text = text
            val metadata = metadata
            val result = (TAG + text + TAG1 + metadata + TAG2)
            return result
        }


        companion object {
            val TAG = TextDecoder.decode("jiMj")

            val TAG1 = TextDecoder.decode("jiMc")

            val TAG2 = TextDecoder.decode("jiMq")

        }

    }

    /**
     * ResponseMapper builds this from a ConfigValue.TextValue, and the string is stored without
     * any URL check.
     */
    class UrlValue(
        val url: String?,
        override val metadata: Metadata
    ) : Value() {
        override fun equals(other: Any?): Boolean {
            if (other !is UrlValue) return false
            if (url != other.url) {
                return false
            }
            if (metadata != other.metadata) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            val result = (url?.hashCode() ?: 0)
            return (result * 31) + metadata.hashCode()
        }

        override fun toString(): String {
            val url = url
            val metadata = metadata
            val result = (TAG + url + TAG1 + metadata + TAG2)
            return result
        }


        companion object {
            val TAG = TextDecoder.decode("jiMp")

            val TAG1 = TextDecoder.decode("jiMF")

            val TAG2 = TextDecoder.decode("jiMU")

        }

    }

    /**
     * ResponseMapper fills kind, source and label from a field's id, display name and description;
     * only label may be null.
     */
    class Metadata(
        val kind: String,
        val source: String,
        val label: String?,
        val enabled: Boolean
    ) {
        override fun equals(other: Any?): Boolean {
            if (other !is Metadata) return false
            if (kind != other.kind) {
                return false
            }
            if (source != other.source) {
                return false
            }
            if (label != other.label) {
                return false
            }
            if (enabled != other.enabled) {
                return false
            }
            return true
        }

        override fun hashCode(): Int {
            // Folds all four properties, e.g. ((kind * 31 + source) * 31 + label or 0) * 31 +
            // enabled, where Boolean.hashCode gives 1231 for true and 1237 for false.
            var result = kind.hashCode()
            result = (result * 31) + source.hashCode()
            result = (result * 31) + (label?.hashCode() ?: 0)
            return (result * 31) + enabled.hashCode()
        }

        override fun toString(): String {
            val kind = kind
            val source = source
            val label = label
            val enabled = enabled
            // Five decoded strings surround the four properties, and a null label prints as null.
            val result = (TAG + kind + TAG1 + source + TAG2 + label + TAG3 + enabled + TAG4)
            return result
        }


        /**
         * Decoded when Metadata is first initialised and shared by every instance.
         */
        companion object {
            val TAG = TextDecoder.decode("jiMy")

            val TAG1 = TextDecoder.decode("jiMu")

            val TAG2 = TextDecoder.decode("jiM8")

            val TAG3 = TextDecoder.decode("jiM2")

            val TAG4 = TextDecoder.decode("jiMw")

        }

    }

}
