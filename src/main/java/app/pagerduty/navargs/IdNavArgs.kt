/*
 * Holds one string navigation argument and rebuilds it from a Bundle, where the key must be
 * present and its value non-null. Equality and the hash depend only on value.
 */
package app.pagerduty.navargs

import androidx.navigation.NavArgs
import android.os.Bundle
import app.strings.TextDecoder

class IdNavArgs(val value: String) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false

    other as IdNavArgs

    if (value != other.value) return false

    return true
  }

  override fun hashCode(): Int {
    return value.hashCode()
  }

  override fun toString(): String {
    return TextDecoder.decode("j44R") +
        value +
        TextDecoder.decode("j44L")
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): IdNavArgs {
      // The class loader is set before reading, so the bundle unpacks with this class's loader.
      bundle.setClassLoader(IdNavArgs::class.java.classLoader)
      val __value: String?
      if (bundle.containsKey(TextDecoder.decode("j44j"))) {
        __value = bundle.getString(TextDecoder.decode("j44j"))
        // A present key whose value is null throws with a different message from the missing-key
        // case below.
        if (__value == null) {
          throw IllegalArgumentException(TextDecoder.decode("j44c"))
        }
      } else {
        throw IllegalArgumentException(TextDecoder.decode("j44q"))
      }
      return IdNavArgs(__value)
    }
  }
}
