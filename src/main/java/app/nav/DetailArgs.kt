/*
 * Rebuilds navigation arguments from a Bundle by reading four string entries under keys that
 * TextDecoder decodes at runtime. Only the primary entry is required and must be non-null, while
 * the other three fall back to null when their key is absent.
 */
package app.nav

import androidx.navigation.NavArgs
import android.os.Bundle
import app.strings.TextDecoder

data class DetailArgs(
    val primaryText: String,
    val secondaryText: String?,
    val tertiaryText: String?,
    val footerText: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailArgs {
            // The class loader is set before any value is read, so unparcelling uses this class's
            // loader.
            bundle.classLoader = DetailArgs::class.java.classLoader
            val primary = TextDecoder.decode("jRAjc")
            val secondary = TextDecoder.decode("jRAjq")
            val tertiary = TextDecoder.decode("jRAjZ")
            val footer = TextDecoder.decode("jJeV")

            val primaryText: String
            val secondaryText: String?
            val tertiaryText: String?
            val footerText: String?

            if (bundle.containsKey(primary)) {
                // A key that is present but maps to null also fails, with a different decoded
                // message than a missing key.
                primaryText = bundle.getString(primary)
                    ?: throw IllegalArgumentException(TextDecoder.decode("jJeg"))
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jJe5"))
            }
            // For optional entries an absent key gives null, and a present key can still hold
            // null.
            if (bundle.containsKey(secondary)) {
                secondaryText = bundle.getString(secondary)
            } else {
                secondaryText = null
            }
            if (bundle.containsKey(tertiary)) {
                tertiaryText = bundle.getString(tertiary)
            } else {
                tertiaryText = null
            }
            if (bundle.containsKey(footer)) {
                footerText = bundle.getString(footer)
            } else {
                footerText = null
            }

            return DetailArgs(primaryText, secondaryText, tertiaryText, footerText)
        }
    }
}
