/*
 * Rebuilds the subscription arguments from a navigation Bundle and requires all three keys to be
 * present. fromBundle reads targetId, then priority, then subscribers, and throws on the first
 * missing or invalid one. A missing priority key therefore fails, even though the priority value
 * itself may be null.
 */
package ui.subscribe

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.Priority
import java.io.Serializable
import app.strings.TextDecoder

data class SubscribeArgs(
    val targetId: String,
    val priority: Priority?,
    val subscribers: Array<SubscriberRequest>
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscribeArgs {
            // The class loader is set before any read so that the Priority and SubscriberRequest
            // values can be restored with this app's classes.
            bundle.setClassLoader(SubscribeArgs::class.java.classLoader)
            val __targetId : String?
            if (bundle.containsKey(TextDecoder.decode("jQmT"))) {
                __targetId = bundle.getString(TextDecoder.decode("jQmT"))
                if (__targetId == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jQmD"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jQmx"))
            }
            val __priority : Priority?
            if (bundle.containsKey(TextDecoder.decode("jQma"))) {
                // Priority is read only if its type can be stored in a Bundle, as Parcelable or
                // Serializable, and a stored null is accepted as it is.
                if (Parcelable::class.java.isAssignableFrom(Priority::class.java) ||
                    Serializable::class.java.isAssignableFrom(Priority::class.java)
                ) {
                    __priority = bundle.get(TextDecoder.decode("jQma")) as Priority?
                } else {
                    throw UnsupportedOperationException(Priority::class.java.name +
                        TextDecoder.decode("jQmm"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jQmA"))
            }
            val __subscribers : Array<SubscriberRequest>?
            if (bundle.containsKey(TextDecoder.decode("jQmS"))) {
                // The array comes back typed as the base Parcelable type, so each element is cast
                // and then copied into a typed array. A null array is rejected just below.
                val array =
                    bundle.getParcelableArray(TextDecoder.decode("jQmS"))?.map {
                        it as SubscriberRequest
                    }?.toTypedArray()
                __subscribers = array
                if (__subscribers == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jQmX"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jQmr"))
            }
            return SubscribeArgs(__targetId, __priority, __subscribers)
        }
    }
}
