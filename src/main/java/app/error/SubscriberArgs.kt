/*
 * Rebuilds SubscriberArgs from a Bundle. fromBundle checks the keys in a fixed order: title, then
 * priority, then requests. It throws on the first key that is missing, so a returned value always
 * has a non-null title and a non-null requests array, while priority may still be null.
 */
package app.error

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.incidents.Priority
import java.io.Serializable
import java.util.ArrayList

public data class SubscriberArgs(
  val title: String,
  val priority: Priority?,
  val requests: Array<SubscriberRequest>
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): SubscriberArgs {
      val __result: SubscriberArgs
      val `__title`: String?
      bundle.setClassLoader(SubscriberArgs::class.java.classLoader) 
      if (bundle.containsKey(TextDecoder.decode("j0Mj"))) {
        `__title` = bundle.getString(TextDecoder.decode("j0Mj"))
        // A key that is present but mapped to null is rejected too, with a different message than
        // a missing key.
        if (`__title` == null) {
          throw IllegalArgumentException(TextDecoder.decode("j0MJ")) 
        }
      } else {
        throw IllegalArgumentException(TextDecoder.decode("j0MH")) 
      }
      val `__priority`: Priority?
      if (bundle.containsKey(TextDecoder.decode("j0Mc"))) {
        // Priority can only be read from the bundle if it is Parcelable or Serializable
        if(Parcelable::class.java.isAssignableFrom(Priority::class.java) || Serializable::class.java.isAssignableFrom(Priority::class.java)) {
           // A stored null passes this cast, which makes priority the only argument allowed to be
           // null.
           `__priority` = bundle.get(TextDecoder.decode("j0Mc")) as Priority?
        } else {
          throw UnsupportedOperationException(Priority::class.java.name + TextDecoder.decode("j0Mq")) 
        }
      } else {
        throw IllegalArgumentException(TextDecoder.decode("j0Mi")) 
      }
      val `__requests`: Array<SubscriberRequest>?
      if (bundle.containsKey(TextDecoder.decode("j0MZ"))) {
        val readOnlyArray =
            bundle.getParcelableArray(
                TextDecoder.decode("j0MZ")
            )
        // The untyped Parcelable array is copied into a new list so that a typed SubscriberRequest
        // array can be returned.
        `__requests` = readOnlyArray?.let { array ->
                val arrayList = ArrayList<SubscriberRequest>(array.size)

                // Each entry is cast one at a time, so an element of another type throws
                // ClassCastException instead of being skipped.
                array.forEach { entry ->
                    arrayList.add(entry as SubscriberRequest)
                }

                @Suppress("UNCHECKED_CAST")
                arrayList.toTypedArray()
            }

        // Null here means the key was present but held no usable Parcelable array.
        if (`__requests` == null) {
          throw IllegalArgumentException(TextDecoder.decode("j0ML")) 
        }
      } else {
        throw IllegalArgumentException(TextDecoder.decode("j0M7")) 
      }
      __result = SubscriberArgs(
          title = `__title`,
          priority = `__priority`,
          requests = `__requests`
      )
      return __result
    }
  }
}
