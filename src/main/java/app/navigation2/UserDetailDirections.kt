/*
 * Builds navigation directions for the user detail destination, packing the user, source and
 * header flag into a Bundle under fixed decoded keys.
 */
package app.navigation2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.strings.TextDecoder
import com.evmelin.android.R
import com.evmelin.api.v2.resources.User
import java.io.Serializable

abstract class UserDetailDirections {
  companion object {
    /**
     * This is the only way to obtain a UserDetailAction, since that class is private.
     */
    fun createAction(user: User, source: String, showHeader: Boolean): NavDirections =
        UserDetailAction(user, source, showHeader)
  }

  private data class UserDetailAction(val user: User, val source: String, val showHeader: Boolean) : NavDirections {
    override val actionId : Int
      get() = R.id.userDetailAction

    override val arguments : Bundle
      get() {
        // A new Bundle is built on every read of arguments.
        val result = Bundle()
        // Parcelable is checked before Serializable, so a User implementing both is stored as
        // Parcelable. If it implements neither, reading arguments throws.
        if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
          result.putParcelable(TextDecoder.decode("jViO"), this.user as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
          result.putSerializable(TextDecoder.decode("jViO"), this.user as Serializable)
        } else {
          throw UnsupportedOperationException(User::class.java.getName() + TextDecoder.decode("jVim"))
        }
        result.putString(TextDecoder.decode("jViT"), this.source)
        result.putBoolean(TextDecoder.decode("jVia"), this.showHeader)
        return result
      }
  }
}
