/*
 * Holds a start and end DateTime passed as navigation arguments, and rebuilds them from a Bundle.
 * fromBundle reads the two keys one after the other, and each key must be present and hold a
 * non-null value. A missing key and a null value each throw IllegalArgumentException, with
 * different messages. equals, hashCode and toString are written out by hand and cover both fields.
 */
package app.ui.expiry

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable
import org.joda.time.DateTime

data class DateRangeArgs(val start: DateTime, val end: DateTime) : NavArgs {

    companion object DateRangeArgsCompanion {

        @JvmStatic
        fun fromBundle(bundle: Bundle): DateRangeArgs {
            // The class loader must be set before get so that stored Serializable or Parcelable
            // values can be unmarshalled with this app's classes.
            bundle.classLoader = DateRangeArgs::class.java.classLoader
            val __start : DateTime?
            if (bundle.containsKey(app.strings.TextDecoder.decode("jjnS"))) {
                // The check uses only fixed types. Joda's DateTime is Serializable, so the read
                // branch is taken and the UnsupportedOperationException branch is not.
                if (Parcelable::class.java.isAssignableFrom(DateTime::class.java) ||
                    Serializable::class.java.isAssignableFrom(
                        DateTime::class.java
                    )
                ) {
                    // The cast is to a nullable type, so a key stored with a null value gets
                    // through here and is rejected just below.
                    __start = bundle.get(
                        app.strings.TextDecoder.decode("jjnS")
                    ) as DateTime?
                } else {
                    throw UnsupportedOperationException(DateTime::class.java.name + app.strings.TextDecoder.decode("jjnK"))
                }
                if (__start == null) {
                    throw IllegalArgumentException(app.strings.TextDecoder.decode("jjnD"))
                }
            } else {
                throw IllegalArgumentException(app.strings.TextDecoder.decode("jjnx"))
            }
            // The end value goes through the same steps as start: the key must exist, and its
            // value must be non-null.
            val __end : DateTime?
            if (bundle.containsKey(app.strings.TextDecoder.decode("jjnX"))) {
                if (Parcelable::class.java.isAssignableFrom(DateTime::class.java) ||
                    Serializable::class.java.isAssignableFrom(
                        DateTime::class.java
                    )
                ) {
                    __end = bundle.get(
                        app.strings.TextDecoder.decode("jjnX")
                    ) as DateTime?
                } else {
                    throw UnsupportedOperationException(DateTime::class.java.name + app.strings.TextDecoder.decode("jjnK"))
                }
                if (__end == null) {
                    throw IllegalArgumentException(app.strings.TextDecoder.decode("jjnr"))
                }
            } else {
                throw IllegalArgumentException(app.strings.TextDecoder.decode("jjnA"))
            }
            // Both locals have passed their null checks by this point, so they smart-cast to
            // non-null DateTime.
            return DateRangeArgs(__start, __end)
        }
    }

    override fun toString(): String =
        app.strings.TextDecoder.decode("jjnQ") + start + app.strings.TextDecoder.decode("jjnT") + end + app.strings.TextDecoder.decode("jjna")

    /**
     * The hash depends on order. For example, start hash 1 and end hash 2 give 33, while the
     * swapped pair gives 63.
     */
    override fun hashCode(): Int =
        31 * start.hashCode() + end.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateRangeArgs) return false
        if (start != other.start) return false
        if (end != other.end) return false
        return true
    }
}
