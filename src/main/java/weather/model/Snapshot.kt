/*
 * Holds one immutable snapshot with an optional nested Detail. Both classes have hand-written
 * value equality, hashing and string forms. equals and hashCode cover every constructor property
 * in declaration order, so instances with equal fields behave as the same key in maps and sets.
 * Snapshot equality delegates to Detail.equals for its detail.
 */
package weather.model

import app.strings.TextDecoder
import org.joda.time.DateTime

class Snapshot(
    val name: String,
    val timestamp: DateTime,
    val count: Int,
    val rating: Int?,
    val source: String?,
    val detail: Detail?,
) {
    class Detail(
        val code: String,
        val label: String,
        val url: String,
        private val length: Int,
    ) {
        /**
         * Every field, including label and the private length, takes part in equality, matching
         * hashCode.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Detail) return false
            if (code != other.code) return false
            if (label != other.label) return false
            if (url != other.url) return false
            return length == other.length
        }

        override fun hashCode(): Int {
            // Each step multiplies the running result by 31 before adding the next field's hash,
            // so field order changes the result. Int overflow wraps silently.
            var result: Int = code.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + url.hashCode()
            result = 31 * result + length.hashCode()
            return result
        }

        override fun toString(): String {
            return TextDecoder.decode("jjGk") + code + TextDecoder.decode("jjGV") + label +
                TextDecoder.decode("jjGg") + url + TextDecoder.decode("jjG5") + length +
                TextDecoder.decode("jjG0")
        }
    }

    override fun toString(): String {
        // Null rating, source or detail are concatenated as the text null. The detail part uses
        // Detail.toString.
        return TextDecoder.decode("jjGc") + name + TextDecoder.decode("jjGq") + timestamp +
            TextDecoder.decode("jjGZ") + count + TextDecoder.decode("jjGR") + rating +
            TextDecoder.decode("jjGL") + source + TextDecoder.decode("jjG7") + detail +
            TextDecoder.decode("jjGi")
    }

    override fun hashCode(): Int {
        var result: Int = name.hashCode()
        result = 31 * result + timestamp.hashCode()
        result = 31 * result + count.hashCode()
        // A null contributes 0, so rating null and rating 0 hash alike. equals still tells them
        // apart.
        result = 31 * result + (rating?.hashCode() ?: 0)
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Snapshot) return false
        if (name != other.name) return false
        // Joda DateTime equality compares both the instant and the chronology, so the same instant
        // in two time zones is unequal.
        if (timestamp != other.timestamp) return false
        if (count != other.count) return false
        if (rating != other.rating) return false
        if (source != other.source) return false
        if (detail != other.detail) return false
        return true
    }
}
