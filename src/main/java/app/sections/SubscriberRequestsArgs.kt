/*
 * Navigation arguments carrying an array of SubscriberRequest. fromBundle reads them back from a
 * Bundle and throws IllegalArgumentException when the key is absent or its value is null.
 * Equality, hashing and toString work on the array contents rather than array identity.
 */
package app.sections

import android.os.Bundle
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.SubscriberRequest
import java.util.Arrays
import androidx.navigation.NavArgs

class SubscriberRequestsArgs(val requests: Array<SubscriberRequest>) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriberRequestsArgs {
            // Set before reading so the Parcelable SubscriberRequest entries unmarshal with this
            // class's class loader.
            bundle.classLoader = SubscriberRequestsArgs::class.java.classLoader
            val requests: Array<SubscriberRequest>
            if (bundle.containsKey(TextDecoder.decode("jgxa"))) {
                // Each element is cast to SubscriberRequest, so an element of another type raises
                // ClassCastException.
                val __array = bundle.getParcelableArray(TextDecoder.decode("jgxa"))
                    ?.map { it as SubscriberRequest }
                    ?.toTypedArray()
                if (__array != null) {
                    requests = __array
                } else {
                    throw IllegalArgumentException(TextDecoder.decode("jgxS"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jgxK"))
            }
            return SubscriberRequestsArgs(requests)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriberRequestsArgs) return false
        if (!Arrays.equals(this.requests, other.requests)) return false
        return true
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(this.requests)
    }

    override fun toString(): String {
        return TextDecoder.decode("jgxZ") + Arrays.toString(this.requests) + TextDecoder.decode("jgxR")
    }
}
