/*
 * Rebuilds responder request navigation arguments from a Bundle: three strings and a target
 * object. Each value must have its key present and a non-null value. Any gap throws an exception
 * rather than yielding a partial result.
 */
package app.responder

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.ResponderRequestTarget
import java.io.Serializable

data class ResponderRequestArgs(
  val incidentId: String,
  val responderId: String,
  val message: String,
  val target: ResponderRequestTarget
) : NavArgs {

  companion object {

    @JvmStatic
    fun fromBundle(bundle: Bundle): ResponderRequestArgs {
      // The class loader must be set before reading so that a custom Parcelable target can be
      // unmarshalled from the bundle.
      bundle.classLoader = ResponderRequestArgs::class.java.classLoader
      // Each field is checked twice. A missing key and a key mapped to null throw
      // IllegalArgumentException with different decoded messages.
      if (!bundle.containsKey(TextDecoder.decode("j54H"))) {
        throw IllegalArgumentException(TextDecoder.decode("j54m"))
      }
      val incidentId : String = bundle.getString(TextDecoder.decode("j54H"))
        ?: throw IllegalArgumentException(TextDecoder.decode("j54a"))
      if (!bundle.containsKey(TextDecoder.decode("j54t"))) {
        throw IllegalArgumentException(TextDecoder.decode("j54T"))
      }
      val responderId : String = bundle.getString(TextDecoder.decode("j54t"))
        ?: throw IllegalArgumentException(TextDecoder.decode("j54Q"))
      if (!bundle.containsKey(TextDecoder.decode("j54k"))) {
        throw IllegalArgumentException(TextDecoder.decode("j544"))
      }
      val message : String = bundle.getString(TextDecoder.decode("j54k"))
        ?: throw IllegalArgumentException(TextDecoder.decode("j54O"))
      if (!bundle.containsKey(TextDecoder.decode("j54V"))) {
        throw IllegalArgumentException(TextDecoder.decode("j540"))
      }

      // This is a runtime type check: a target type that is neither Parcelable nor Serializable
      // cannot be stored in a Bundle, so reading is refused outright.
      if (!Parcelable::class.java.isAssignableFrom(ResponderRequestTarget::class.java) && !Serializable::class.java.isAssignableFrom(
          ResponderRequestTarget::class.java)) {
        throw UnsupportedOperationException(
            ResponderRequestTarget::class.java.name + TextDecoder.decode("j54g")
        )
      }
      // A null value throws IllegalArgumentException. A value of some other type fails the cast
      // with ClassCastException instead.
      val target : ResponderRequestTarget = bundle.get(TextDecoder.decode("j54V")) as ResponderRequestTarget?
        ?: throw IllegalArgumentException(TextDecoder.decode("j545"))
      return ResponderRequestArgs(incidentId, responderId, message, target)
    }
  }
}
