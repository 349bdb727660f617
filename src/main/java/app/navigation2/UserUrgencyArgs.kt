/*
 * Rebuilds the navigation arguments for a user urgency screen from a Bundle. fromBundle reads five
 * values in order: title, user, urgency, showDetails and animate. Each key is required, and a
 * missing key throws IllegalArgumentException, as does a null title, user or urgency.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.User
import java.io.Serializable

data class UserUrgencyArgs(val title: String, val user: User, val urgency: Urgency, val showDetails: Boolean, val animate: Boolean) : NavArgs {
  companion object {
    @JvmStatic fun fromBundle(bundle: Bundle): UserUrgencyArgs {
      // Set before any read, so Parcelable values inside the bundle are unpacked with this class's
      // loader.
      bundle.setClassLoader(UserUrgencyArgs::class.java.getClassLoader())
      val __title : String
      if (bundle.containsKey(TextDecoder.decode("jVij"))) {
        __title = bundle.getString(TextDecoder.decode("jVij")) ?: throw IllegalArgumentException(TextDecoder.decode("jViV"))
      } else {
        throw IllegalArgumentException(TextDecoder.decode("jVig"))
      }
      val __user : User
      if (bundle.containsKey(TextDecoder.decode("jVic"))) {
        var tempObj : Any?
        if (Parcelable::class.java.isAssignableFrom(User::class.java) ||
            Serializable::class.java.isAssignableFrom(User::class.java)) {
          // The stored value is cast to User?, so a value of another type fails with
          // ClassCastException rather than IllegalArgumentException. A User that is neither
          // Parcelable nor Serializable throws UnsupportedOperationException.
          tempObj = bundle.get(TextDecoder.decode("jVic")) as User? ?: throw IllegalArgumentException(TextDecoder.decode("jVit"))
        } else {
          throw UnsupportedOperationException(User::class.java.getName() + TextDecoder.decode("jViq"))
        }
        __user = tempObj
      } else {
        throw IllegalArgumentException(TextDecoder.decode("jVik"))
      }
      val __urgency : Urgency
      if (bundle.containsKey(TextDecoder.decode("jViZ"))) {
        var tempObj : Any?
        if (Parcelable::class.java.isAssignableFrom(Urgency::class.java) ||
            Serializable::class.java.isAssignableFrom(Urgency::class.java)) {
          // The same rules as for user apply to urgency, each with its own decoded messages.
          tempObj = bundle.get(TextDecoder.decode("jViZ")) as Urgency? ?: throw IllegalArgumentException(TextDecoder.decode("jViJ"))
        } else {
          throw UnsupportedOperationException(Urgency::class.java.getName() + TextDecoder.decode("jViq"))
        }
        __urgency = tempObj
      } else {
        throw IllegalArgumentException(TextDecoder.decode("jViH"))
      }
      var __showDetails : Boolean
      if (bundle.containsKey(TextDecoder.decode("jViR"))) {
        // getBoolean cannot return null, so unlike the object fields only absence of the key is
        // rejected.
        __showDetails = bundle.getBoolean(TextDecoder.decode("jViR"))
      } else {
        throw IllegalArgumentException(TextDecoder.decode("jVii"))
      }
      val __animate : Boolean
      if (bundle.containsKey(TextDecoder.decode("jViL"))) {
        __animate = bundle.getBoolean(TextDecoder.decode("jViL"))
      } else {
        throw IllegalArgumentException(TextDecoder.decode("jVi7"))
      }
      return UserUrgencyArgs(__title, __user, __urgency, __showDetails, __animate)
    }
  }
}
