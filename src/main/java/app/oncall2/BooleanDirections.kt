/*
 * Builds a navigation action that carries one boolean argument under a fixed key, along with a
 * fixed action id. Callers go through create because both classes hide their constructors, and
 * each BooleanAction compares and hashes by its flag alone.
 */
package app.oncall2

import android.os.Bundle
import androidx.navigation.NavDirections
import app.strings.TextDecoder

class BooleanDirections private constructor() {
  companion object {
    fun create(flag: Boolean): NavDirections = BooleanAction(flag)
  }

  private class BooleanAction(flag: Boolean) : NavDirections {
    val bool: Boolean

    override val actionId: Int

    init {
      this.bool = flag;
      this.actionId = 2131362749
    }

    override fun equals(other: Any?): Boolean {
      if (this !== other) {
        if (other is BooleanAction) {
          if (bool != other.bool) {
            return false
          }

          return true
        } else {
          return false
        }
      } else {
        return true
      }
    }

    override val arguments: Bundle
      get() {
        val bundle = Bundle()
        // A fresh Bundle is built on every read, so changing a returned bundle does not affect the
        // action.
        bundle.putBoolean(TextDecoder.decode("jH94"), bool)
        return bundle
      }

    override fun hashCode(): Int = bool.hashCode()

    override fun toString(): String {
      val sb = StringBuilder()
      sb.append(TextDecoder.decode("jH9Q"))
      sb.append(bool)
      sb.append(TextDecoder.decode("jH9T"))
      return sb.toString()
    }
  }
}
