/*
 * Rebuilds navigation arguments for the status updates screen from a Bundle, and each of its three
 * keys must be present. The incident id and the request array must also be non-null, while the
 * priority value may be null as long as its key exists. A missing key or a disallowed null ends in
 * an exception rather than a default.
 */
package app.incidentdetails.statusupdates

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.Priority
import app.strings.TextDecoder
import java.io.Serializable

data class StatusUpdatesArgs(val incidentId: String, val priority: Priority?, val requests: Array<SubscriberRequest>) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StatusUpdatesArgs {
            // Set before any read so the Parcelable and Serializable values inside can be
            // unmarshalled with this app's classes.
            bundle.classLoader = StatusUpdatesArgs::class.java.classLoader
            val __incidentId : String?
            if (bundle.containsKey(TextDecoder.decode("jVkj"))) {
                __incidentId = bundle.getString(TextDecoder.decode("jVkj"))
                if (__incidentId == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jVkJ"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jVkH"))
            }
            val __priority : Priority?
            if (bundle.containsKey(TextDecoder.decode("jVkc"))) {
                // A Priority that is neither Parcelable nor Serializable cannot be read from a
                // Bundle this way, so that case throws instead.
                if (Parcelable::class.java.isAssignableFrom(Priority::class.java) ||
                        Serializable::class.java.isAssignableFrom(Priority::class.java)) {
                    __priority = bundle.get(TextDecoder.decode("jVkc")) as Priority?
                } else {
                    throw UnsupportedOperationException(Priority::class.java.name +
                            TextDecoder.decode("jVkq"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jVki"))
            }
            val __requests : Array<SubscriberRequest>?
            if (bundle.containsKey(TextDecoder.decode("jVkZ"))) {
                // Casts each element of the parcelable array to SubscriberRequest; a null array
                // falls through to the check below.
                __requests = bundle.getParcelableArray(TextDecoder.decode("jVkZ"))?.map { it as SubscriberRequest }?.toTypedArray()
                if (__requests == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jVkL"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jVk7"))
            }
            return StatusUpdatesArgs(__incidentId, __priority, __requests)
        }
    }
}
