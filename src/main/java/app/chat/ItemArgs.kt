/*
 * Describes the two string navigation arguments, name and type, that a destination receives, with
 * value-based equality and a readable string form. fromBundle rebuilds an instance from a Bundle
 * and throws IllegalArgumentException when either key is absent or maps to null.
 */
package app.chat

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.caQMZ7

class ItemArgs(
  val name: String,
  val type: String
) : NavArgs {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItemArgs) return false
    if (name != other.name) return false
    if (type != other.type) return false
    return true
  }

  /**
   * Combines both fields as 31 * name hash + type hash, which matches equals; for example, name
   * "a" (97) and type "b" (98) give 97 * 31 + 98 = 3105.
   */
  override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + type.hashCode()
    return result
  }

  override fun toString(): String {
    return caQMZ7.fwH5g0("jJth7") + name + caQMZ7.fwH5g0("jJthi") + type + caQMZ7.fwH5g0("jJthJ")
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ItemArgs {
      // Sets the class loader before any read so the Bundle can unparcel its contents with this
      // app's classes.
      bundle.setClassLoader(ItemArgs::class.java.classLoader)
      val nameKey = caQMZ7.fwH5g0("jJtm")
      // A missing key and a key mapped to null each raise their own exception message.
      val __name : String?
      if (bundle.containsKey(nameKey)) {
        __name = bundle.getString(nameKey)
        if (__name == null) {
          throw IllegalArgumentException(caQMZ7.fwH5g0("jJtr"))
        }} else {
        throw IllegalArgumentException(caQMZ7.fwH5g0("jJtA"))
      }
      val typeKey = caQMZ7.fwH5g0("jJtS")
      val __type : String?
      if (bundle.containsKey(typeKey)) {
        __type = bundle.getString(typeKey)
        if (__type == null) {
          throw IllegalArgumentException(caQMZ7.fwH5g0("jJtK"))
        }} else {
        throw IllegalArgumentException(caQMZ7.fwH5g0("jJtX"))
      }
      return ItemArgs(__name, __type)
    }
  }
}
