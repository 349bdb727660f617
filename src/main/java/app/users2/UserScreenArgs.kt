/*
 * Rebuilds a user screen's navigation arguments from a Bundle, reading a user id and an optional
 * nickname under keys from TextDecoder.decode. Both keys must be present, or
 * IllegalArgumentException is thrown.
 */
package app.users2

import android.os.Bundle
import app.strings.TextDecoder
import androidx.navigation.NavArgs

data class UserScreenArgs(
  val userId: String,
  val nickname: String?
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle) = UserScreenArgs.parseBundle(bundle)

    fun parseBundle(bundle: Bundle): UserScreenArgs = with (bundle) {
      setClassLoader(UserScreenArgs::class.java.classLoader)

      val _userId : String
      if (containsKey(TextDecoder.decode("jgYi"))) {
        _userId = bundle.getString(TextDecoder.decode("jgYi"))
            ?: throw IllegalArgumentException(TextDecoder.decode("jgYt"))
      } else {
        throw IllegalArgumentException(TextDecoder.decode("jgYk"))
      }

      val _nickname : String?
      if (containsKey(TextDecoder.decode("jgYJ"))) {
        // The nickname key must exist, but its value may be null; this differs from the user id,
        // where a null value also throws.
        _nickname = bundle.getString(TextDecoder.decode("jgYJ"))
      } else {
        throw IllegalArgumentException(TextDecoder.decode("jgYH"))
      }

      return UserScreenArgs(userId = _userId, nickname = _nickname)
    }
  }
}
