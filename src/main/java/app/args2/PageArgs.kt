/*
 * Carries one required page identifier as navigation arguments; fromBundle rebuilds it, throwing
 * IllegalArgumentException when the key is absent or maps to null, and toString wraps pageId
 * between two decoded text pieces.
 */
package app.args2

import android.os.Bundle
import app.strings.TextDecoder
import androidx.navigation.NavArgs

// Navigation arguments holding a single required string read from a Bundle.
data class PageArgs(
    val pageId: String
) : NavArgs {

    override fun toString(): String {
        return TextDecoder.decode("jgO5") + pageId + TextDecoder.decode("jgO0")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PageArgs {
            bundle.setClassLoader(PageArgs::class.java.classLoader)

            val key = TextDecoder.decode("jgOt")
            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException(TextDecoder.decode("jgOV"))
            }

            // A present key can still hold null, so this second check is separate from the
            // containsKey test.
            val pageId: String? = bundle.getString(key)
            if (pageId == null) {
                throw IllegalArgumentException(TextDecoder.decode("jgOk"))
            }

            return PageArgs(pageId)
        }
    }
}
