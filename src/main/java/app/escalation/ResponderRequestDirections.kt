/*
 * Builds the navigation action that opens the responder request screen, carrying an incident id,
 * service id, title and request target as arguments. Callers use create, because the action class
 * itself is private. That class puts the values into a Bundle under decoded keys and compares by
 * value, so two actions with the same four values are equal.
 */
package app.escalation

import com.evmelin.android.R
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.ResponderRequestTarget
import java.io.Serializable

abstract class ResponderRequestDirections {
  private class ResponderRequestAction(
    private val incidentId: String,
    private val serviceId: String,
    private val title: String,
    private val target: ResponderRequestTarget
  ) : NavDirections {
    override val actionId: Int = R.id.responder_request_action

    /**
     * A new Bundle is built on each access.
     */
    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        bundle.putString(TextDecoder.decode("j5ijk"), this.incidentId)
        bundle.putString(TextDecoder.decode("j5ijV"), this.serviceId)
        bundle.putString(TextDecoder.decode("j5ijg"), this.title)
        // The target is stored as a Parcelable if its class implements Parcelable, otherwise as a
        // Serializable. A class with neither throws UnsupportedOperationException, and both
        // branches use the same key.
        if (Parcelable::class.java.isAssignableFrom(ResponderRequestTarget::class.java)) {
          bundle.putParcelable(TextDecoder.decode("j5ij5"), this.target as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ResponderRequestTarget::class.java)) {
          bundle.putSerializable(TextDecoder.decode("j5ij5"), this.target as Serializable)
        } else {
          throw UnsupportedOperationException(ResponderRequestTarget::class.java.getName() +
              TextDecoder.decode("j5ij4"))
        }
        return bundle
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (javaClass != other?.javaClass) return false

      other as ResponderRequestAction

      if (incidentId != other.incidentId) return false
      if (serviceId != other.serviceId) return false
      if (title != other.title) return false
      if (target != other.target) return false

      return true
    }

    /**
     * Combines the four fields with the usual multiplier 31, using the same fields that equals
     * compares.
     */
    override fun hashCode(): Int {
      var result = incidentId.hashCode()
      result = 31 * result + serviceId.hashCode()
      result = 31 * result + title.hashCode()
      result = 31 * result + target.hashCode()
      return result
    }

    /**
     * Interleaves decoded separators with the four field values.
     */
    override fun toString(): String {
      return TextDecoder.decode("j5ijQ") + incidentId + TextDecoder.decode("j5ijT") + serviceId +
          TextDecoder.decode("j5ija") + title + TextDecoder.decode("j5ijm") + target +
          TextDecoder.decode("j5ijS")
    }
  }

  companion object {
    fun create(
      incidentId: String,
      serviceId: String,
      title: String,
      target: ResponderRequestTarget
    ): NavDirections = ResponderRequestAction(incidentId, serviceId, title, target)
  }
}
