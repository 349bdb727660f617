/*
 * Holds two navigation arguments, a string array of keys and a title, and rebuilds them from a
 * Bundle through fromBundle. Equality and hashing compare the keys array by content, so two
 * instances built from equal bundles count as equal.
 */
package app.chat

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder

data class ItemArgs2(val keys: Array<String>, val title: String) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemArgs2) return false
        // Arrays compare by reference by default, so contentEquals is what makes two instances
        // with the same keys equal.
        if (!keys.contentEquals(other.keys)) return false
        if (title != other.title) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps hashing consistent with the content-based equals; the title's hash
        // is then folded in with the usual 31 multiplier.
        var result = keys.contentHashCode()
        result = 31 * result + title.hashCode()
        return result
    }

    override fun toString(): String {
        return TextDecoder.decode("jJthS") + keys.contentToString() + TextDecoder.decode("jJthK") +
                title + TextDecoder.decode("jJthX")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemArgs2 {
            // The class loader is set on the bundle before any value is read from it.
            bundle.classLoader = ItemArgs2::class.java.classLoader
            val __keys: Array<String>?
            if (bundle.containsKey(TextDecoder.decode("jJtj"))) {
                __keys = bundle.getStringArray(TextDecoder.decode("jJtj"))
                // A key that is present but holds null is rejected just like a missing key, each
                // case with its own exception message.
                if (__keys == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jJtR"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jJtL"))
            }
            val __title: String?
            if (bundle.containsKey(TextDecoder.decode("jJtc"))) {
                __title = bundle.getString(TextDecoder.decode("jJtc"))
                if (__title == null) {
                    throw IllegalArgumentException(TextDecoder.decode("jJtq"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jJtZ"))
            }
            return ItemArgs2(__keys, __title)
        }
    }
}
