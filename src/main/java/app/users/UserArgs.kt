/*
 * Rebuilds the two user navigation arguments from a Bundle. Both entries must be present and
 * non-null; any other case throws IllegalArgumentException before an instance is created.
 */
package app.users

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder

data class UserArgs(val userId: String, val userName: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UserArgs {
            // Set before any read so that unparcelling uses this app's class loader.
            bundle.classLoader = UserArgs::class.java.classLoader
            val userIdKey = TextDecoder.decode("jZdj")
            val userId : String?
            if (bundle.containsKey(userIdKey)) {
                userId = bundle.getString(userIdKey)
                if (userId == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jZdR"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jZdL"))
            }
            val userNameKey = TextDecoder.decode("jZdc")
            val userName : String?
            if (bundle.containsKey(userNameKey)) {
                userName = bundle.getString(userNameKey)
                if (userName == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jZdq"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jZdZ"))
            }
            return UserArgs(userId, userName)
        }
    }
}
