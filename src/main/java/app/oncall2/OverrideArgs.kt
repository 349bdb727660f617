/*
 * Rebuilds the typed arguments of an override screen from a navigation Bundle and gives them value
 * semantics. fromBundle requires a non-null title, takes label and note as optional strings, and
 * reads start, end and until as optional Joda DateTime values, leaving each absent key as null.
 * equals, hashCode and toString all cover the same six fields, so two instances built from equal
 * bundles compare equal.
 */
package app.oncall2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.strings.TextDecoder
import org.joda.time.DateTime
import java.io.Serializable

class OverrideArgs(
    val title: String,
    val label: String?,
    val note: String?,
    val start: DateTime?,
    val end: DateTime?,
    val until: DateTime?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OverrideArgs {
            // Set before any read so that serialized DateTime values are loaded with this app's
            // class loader.
            bundle.classLoader = OverrideArgs::class.java.classLoader

            // A missing title key and a title stored as null are rejected separately, each with
            // IllegalArgumentException.
            if (!bundle.containsKey(TextDecoder.decode("jH9m"))) {
                throw IllegalArgumentException(TextDecoder.decode("jH9y"))
            }

            val title = bundle.getString(TextDecoder.decode("jH9m"))
                ?: throw IllegalArgumentException(TextDecoder.decode("jH9x"))

            var label: String? = null

            // Optional: an absent key leaves label null, and a key stored with a null value also
            // gives null.
            if (bundle.containsKey(TextDecoder.decode("jH9S"))) {
                label = bundle.getString(TextDecoder.decode("jH9S"))
            }

            var note: String? = null

            if (bundle.containsKey(TextDecoder.decode("jH9K"))) {
                note = bundle.getString(TextDecoder.decode("jH9K"))
            }

            var start: DateTime? = null
            // Joda DateTime is Serializable, so the type check passes and the raw value is cast; a
            // value of any other type under this key throws ClassCastException.
            if (bundle.containsKey(TextDecoder.decode("jH9X"))) {
                val value: DateTime?

                if (Parcelable::class.java.isAssignableFrom(DateTime::class.java) ||
                    Serializable::class.java.isAssignableFrom(DateTime::class.java)
                ) {
                    value = bundle.get(TextDecoder.decode("jH9X")) as DateTime?
                } else {
                    throw UnsupportedOperationException(DateTime::class.java.name + TextDecoder.decode("jH9r"))
                }

                start = value
            }

            var end: DateTime? = null
            // Read the same way as start, under its own key.
            if (bundle.containsKey(TextDecoder.decode("jH9A"))) {
                val value: DateTime?

                if (Parcelable::class.java.isAssignableFrom(DateTime::class.java) ||
                    Serializable::class.java.isAssignableFrom(DateTime::class.java)
                ) {
                    value = bundle.get(TextDecoder.decode("jH9A")) as DateTime?
                } else {
                    throw UnsupportedOperationException(DateTime::class.java.name + TextDecoder.decode("jH9r"))
                }

                end = value
            }

            var until: DateTime? = null
            if (bundle.containsKey(TextDecoder.decode("jH9D"))) {
                val value: DateTime?

                if (Parcelable::class.java.isAssignableFrom(DateTime::class.java) ||
                    Serializable::class.java.isAssignableFrom(DateTime::class.java)
                ) {
                    value = bundle.get(TextDecoder.decode("jH9D")) as DateTime?
                } else {
                    throw UnsupportedOperationException(DateTime::class.java.name + TextDecoder.decode("jH9r"))
                }

                until = value
            }

            return OverrideArgs(title, label, note, start, end, until)
        }
    }

    /**
     * Field-by-field equality that matches hashCode, so DateTime fields must be equal as Joda
     * values, including chronology and zone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OverrideArgs) return false

        if (title != other.title) return false
        if (label != other.label) return false
        if (note != other.note) return false
        if (start != other.start) return false
        if (end != other.end) return false
        if (until != other.until) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier, with nulls counting as 0. When all five
     * optional fields are null, the result is title.hashCode() times 31^5 (28629151), wrapping on
     * Int overflow.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()

        result = result * 31 + (label?.hashCode() ?: 0)
        result = result * 31 + (note?.hashCode() ?: 0)
        result = result * 31 + (start?.hashCode() ?: 0)
        result = result * 31 + (end?.hashCode() ?: 0)
        result = result * 31 + (until?.hashCode() ?: 0)

        return result
    }

    /**
     * Null fields print as the text null between the decoded separators.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append(TextDecoder.decode("jH9j")).append(title)
        sb.append(TextDecoder.decode("jH9c")).append(label)
        sb.append(TextDecoder.decode("jH9q")).append(note)
        sb.append(TextDecoder.decode("jH9Z")).append(start)
        sb.append(TextDecoder.decode("jH9R")).append(end)
        sb.append(TextDecoder.decode("jH9L")).append(until)
        sb.append(TextDecoder.decode("jH97"))
        return sb.toString()
    }
}
