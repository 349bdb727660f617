/*
 * Navigation arguments holding an array of tags. fromBundle reads the array from a Bundle under a
 * fixed key. It throws IllegalArgumentException when the key is missing or the value is null.
 * equals and hashCode compare array contents, so instances holding equal tags in the same order
 * are equal.
 */
package app.tags2

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.Tag

class TagsArgs(
  val tags: Array<Tag>
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): TagsArgs {
      // Lets the Bundle unparcel the Tag entries with this app's classes.
      bundle.classLoader = TagsArgs::class.java.classLoader
      val key = TextDecoder.decode("jgMA")
      if (bundle.containsKey(key)) {
        val tagsLocal = bundle.getParcelableArray(key)?.map { it as Tag }?.toTypedArray()
        if (tagsLocal != null) {
          return TagsArgs(tagsLocal)
        } else {
          throw IllegalArgumentException(TextDecoder.decode("jgMx"))
        }
      } else {
        throw IllegalArgumentException(TextDecoder.decode("jgMy"))
      }
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TagsArgs) return false
    if (!tags.contentEquals(other.tags)) return false
    return true
  }

  override fun hashCode(): Int {
    return tags.contentHashCode()
  }

  override fun toString(): String {
    return TextDecoder.decode("jgMK") + tags.contentToString() + TextDecoder.decode("jgMX")
  }
}
