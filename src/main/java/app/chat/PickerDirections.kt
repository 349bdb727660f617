/*
 * Builds the NavDirections for the picker action, carrying a name array and a type string. create
 * is the only entry point, and the private implementation writes both values into a Bundle and
 * compares instances by array contents.
 */
package app.chat

import android.os.Bundle
import androidx.navigation.NavDirections
import app.strings.caQMZ7

abstract class PickerDirections {
  companion object {
    fun create(name: Array<String>, type: String) : NavDirections {
      return DirectionsImpl(name,type)
    }
  }

  private class DirectionsImpl(
    private val name: Array<String>,
    private val type: String
  ) : NavDirections {
    override val actionId: Int = com.evmelin.android.R.id.action_picker

    /**
     * A new Bundle is built on every read, so a caller that changes one does not affect later
     * reads.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putStringArray(caQMZ7.fwH5g0("jJtU"), this.name)
        result.putString(caQMZ7.fwH5g0("jJtY"), this.type)
        return result
      }

    override
    fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is DirectionsImpl) return false
      // Arrays compare by identity with ==, so contentEquals and contentHashCode keep equality and
      // hashing based on the elements.
      if (!name.contentEquals(other.name)) return false
      if (type != other.type) return false

      return true
    }

    override fun hashCode(): Int {
      var result = name.contentHashCode()
      result = 31 * result + type.hashCode()
      return result
    }

    override fun toString(): String {
      return caQMZ7.fwH5g0("jJtN") + name.contentToString() + caQMZ7.fwH5g0("jJtv") + type + caQMZ7.fwH5g0("jJtn")
    }
  }
}
