/*
 * Builds the navigation action to the sheet that edits a user's specific urgency, carrying the
 * origin key id, the user, the urgency and two boolean flags. The create factory returns a private
 * NavDirections implementation. The Bundle is assembled only when arguments is read, with keys
 * produced by TextDecoder.decode. User and Urgency are written as Parcelable or Serializable,
 * chosen by a runtime check on their classes, and a type that supports neither makes that read
 * throw.
 */
package app.incidentdetails.destinations

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.Urgency
import com.evmelin.api.v2.resources.User
import java.io.Serializable
import com.evmelin.android.R

/**
 * Not instantiable; only the companion factory is used.
 */
abstract class UserUrgencyDirections private constructor() {
  public companion object {
    /**
     * Stores the values as passed; no validation runs until arguments is read.
     */
    public fun create(
      originKeyId: String,
      user: User,
      urgency: Urgency,
      writeAllowed: Boolean,
      featureMultipleEscalationPoliciesView: Boolean
    ): NavDirections = UserUrgencyArgs(originKeyId, user, urgency, writeAllowed,
        featureMultipleEscalationPoliciesView)
  }

  private class UserUrgencyArgs(
    private val originKeyId: String,
    private val user: User,
    private val urgency: Urgency,
    private val writeAllowed: Boolean,
    private val featureMultipleEscalationPoliciesView: Boolean
  ) : NavDirections {
    override val actionId: Int =
        R.id.from_incident_details_to_edit_user_specific_urgency_sheet


    /**
     * Writes in a fixed order: id, user, urgency, then the two flags, so an unsupported User type
     * throws before Urgency is checked.
     */
    override val arguments: Bundle get() {
      val __result = Bundle()
      __result.putString(TextDecoder.decode("jRAh2"), this.originKeyId)
      // The branch depends only on the User class, so every call takes the same one.
      if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
        __result.putParcelable(TextDecoder.decode("jRAhC"), this.user as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
        __result.putSerializable(TextDecoder.decode("jRAhC"), this.user as Serializable)
      } else {
        throw UnsupportedOperationException(User::class.java.name + TextDecoder.decode("jRAhw"))
      }
      // The same Parcelable-then-Serializable check as for User, here applied to Urgency.
      if (Parcelable::class.java.isAssignableFrom(Urgency::class.java)) {
        __result.putParcelable(TextDecoder.decode("jRAho"), this.urgency as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Urgency::class.java)) {
        __result.putSerializable(TextDecoder.decode("jRAho"), this.urgency as Serializable)
      } else {
        throw UnsupportedOperationException(Urgency::class.java.name +
            TextDecoder.decode("jRAhw"))
      }
      // Both flags are always written, so the destination finds an explicit false rather than a
      // missing key.
      __result.putBoolean(TextDecoder.decode("jRAhl"), this.writeAllowed)
      __result.putBoolean(TextDecoder.decode("jRAhP"), this.featureMultipleEscalationPoliciesView)
      return __result
    }

    /**
     * Fields are compared in declaration order, and the first mismatch returns false.
     */
    override public fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is UserUrgencyArgs) return false
      if (originKeyId != other.originKeyId) return false
      if (user != other.user) return false
      if (urgency != other.urgency) return false
      if (writeAllowed != other.writeAllowed) return false
      if (featureMultipleEscalationPoliciesView !=
          other.featureMultipleEscalationPoliciesView) return false
      return true
    }

    /**
     * The Boolean hashes fold in last; flipping writeAllowed alone changes the result, because
     * true and false hash differently.
     */
    override public fun hashCode(): Int {
      var __result = originKeyId.hashCode()
      __result = 31 * __result + user.hashCode()
      __result = 31 * __result + urgency.hashCode()
      __result = 31 * __result + writeAllowed.hashCode()
      __result = 31 * __result + featureMultipleEscalationPoliciesView.hashCode()
      return __result
    }

    /**
     * Lists all five fields in constructor order between decoded text pieces.
     */
    override public fun toString(): String = TextDecoder.decode("jRAhB") +
        originKeyId + TextDecoder.decode("jRAh9") + user + TextDecoder.decode("jRAhb") + urgency + TextDecoder.decode("jRAh3") +
        writeAllowed + TextDecoder.decode("jRAhG") + featureMultipleEscalationPoliciesView + TextDecoder.decode("jRAhM")
  }
}
