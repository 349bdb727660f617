/*
 * Rebuilds a ChangeEventDetailArgs value from a Bundle. The change event and the event id must be
 * present and non-null. The creation time is optional and becomes null when its key is absent.
 */
package app.changeevent.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.ChangeEvent
import java.io.Serializable
import org.joda.time.DateTime

data class ChangeEventDetailArgs(
    val changeEvent: ChangeEvent,
    val eventId: String,
    val createdAt: DateTime?
) : NavArgs {

    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangeEventDetailArgs {
            // This runs before any read so that the ChangeEvent and DateTime values are
            // unmarshalled with this class's class loader.
            bundle.classLoader = ChangeEventDetailArgs::class.java.classLoader

            val changeEvent: ChangeEvent
            val eventIdKey = TextDecoder.decode("jtmD")
            val createdAtKey = TextDecoder.decode("jtmx")

            // The change event is required: a missing key and a key holding null both throw
            // IllegalArgumentException, each with its own message.
            if (bundle.containsKey(TextDecoder.decode("jtmr"))) {
                // Only Parcelable or Serializable types can be read back from a Bundle with get.
                // Any other type throws UnsupportedOperationException naming the class.
                if (Parcelable::class.java.isAssignableFrom(ChangeEvent::class.java) ||
                    Serializable::class.java.isAssignableFrom(ChangeEvent::class.java)
                ) {
                    changeEvent =
                        bundle.get(TextDecoder.decode("jtmr")) as ChangeEvent? ?: throw IllegalArgumentException(TextDecoder.decode("jtm8"))
                } else {
                    throw UnsupportedOperationException(ChangeEvent::class.java.name + TextDecoder.decode("jtmA"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jtm2"))
            }

            // The id follows the same rule: an absent key or a null string both throw
            // IllegalArgumentException.
            val eventId: String = if (bundle.containsKey(eventIdKey)) {
                bundle.getString(eventIdKey) ?: throw IllegalArgumentException(TextDecoder.decode("jtmy"))
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jtmu"))
            }

            // This value is optional. An absent key gives null, and a present key holding null
            // also gives null without throwing, unlike the two values above.
            val createdAt: DateTime?
            if (bundle.containsKey(createdAtKey)) {
                if (Parcelable::class.java.isAssignableFrom(DateTime::class.java) ||
                    Serializable::class.java.isAssignableFrom(DateTime::class.java)
                ) {
                    createdAt = bundle.get(createdAtKey) as DateTime?
                } else {
                    throw UnsupportedOperationException(DateTime::class.java.name + TextDecoder.decode("jtmA"))
                }
            } else {
                createdAt = null
            }

            return ChangeEventDetailArgs(changeEvent, eventId, createdAt)
        }
    }
}
