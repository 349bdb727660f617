/*
 * Builds navigation directions for three actions. Each companion factory wraps its values in a
 * private data class whose actionId names the action and whose arguments getter packs those values
 * into a new Bundle on every read. Every Bundle key comes from TextDecoder.decode, so the
 * receiving side must read the same decoded keys.
 */
package app.nav.args

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.User
import java.io.Serializable

abstract class FragmentDirections {

    companion object {
        fun showUser(user: User, enabled: Boolean): NavDirections =
            ShowUserAction(user, enabled)

        fun showPair(first: String, second: String?): NavDirections =
            ShowPairAction(first, second)

        fun showFlag(flag: Boolean): NavDirections =
            ShowFlagAction(flag)
    }

    private data class ShowUserAction(val user: User, val enabled: Boolean) : NavDirections {

        override val actionId = 2131362697

        override val arguments: Bundle
            get() {
                val result = Bundle()

                // Parcelable is checked before Serializable, so a class implementing both is
                // stored as Parcelable; a class implementing neither makes reading arguments throw
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(User::class.java)) {
                    result.putParcelable(TextDecoder.decode("j5ZL"), user as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(User::class.java)) {
                    result.putSerializable(TextDecoder.decode("j5ZL"), user as Serializable)
                } else {
                    throw UnsupportedOperationException(User::class.java.name + TextDecoder.decode("j5ZH"))
                }

                result.putBoolean(TextDecoder.decode("j5ZJ"), enabled)

                return result
            }
    }

    private data class ShowPairAction(val first: String, val second: String?) : NavDirections {

        override val actionId = 2131362701

        override val arguments: Bundle
            get() {
                val result = Bundle()

                result.putString(TextDecoder.decode("j5Zm"), first)
                // A null second is still stored under its key, so the key is present even when the
                // value is null.
                result.putString(TextDecoder.decode("j5ZS"), second)

                return result
            }
    }

    private data class ShowFlagAction(val flag: Boolean) : NavDirections {

        override val actionId = 2131362721

        override val arguments: Bundle
            get() {
                val result = Bundle()

                result.putBoolean(TextDecoder.decode("j5Z4"), flag)

                return result
            }
    }
}
