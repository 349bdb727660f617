/*
 * Navigation arguments carrying a User and an enabled flag, restored from a Bundle by fromBundle.
 * Both keys are required, and a missing key or a null user raises IllegalArgumentException. So any
 * instance it returns has a non-null user.
 */
package app.incident.navargs

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.User
import java.io.Serializable

data class UserNavArgs(
    val user: User,
    val enabled: Boolean
) : NavArgs {
    override fun toString(): String {
        return TextDecoder.decode("jgWi") + user + TextDecoder.decode("jgWJ") + enabled + TextDecoder.decode("jgWH")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserNavArgs {
            // The class loader is set before any read so the bundle can rebuild the User type when
            // it is unparcelled.
            bundle.classLoader = UserNavArgs::class.java.classLoader
            val __user : User?
            if (bundle.containsKey(TextDecoder.decode("jgWj"))) {
                // The untyped get is only attempted when User is Parcelable or Serializable. For
                // any other type, UnsupportedOperationException names the class.
                if (Parcelable::class.java.isAssignableFrom(User::class.java) ||
                        Serializable::class.java.isAssignableFrom(User::class.java)) {
                    __user = bundle.get(TextDecoder.decode("jgWj")) as User?
                } else {
                    throw UnsupportedOperationException(
                            User::class.java.name +
                                    TextDecoder.decode("jgWc")
                    )
                }
                // A key that is present but holds null is rejected just like a missing one.
                if (__user == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jgWR"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jgWL"))
            }
            val __enabled : Boolean
            // Presence is checked because getBoolean returns false for a missing key.
            if (bundle.containsKey(TextDecoder.decode("jgWq"))) {
                __enabled = bundle.getBoolean(TextDecoder.decode("jgWq"))
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jgWZ"))
            }
            return UserNavArgs(__user, __enabled)
        }
    }
}
