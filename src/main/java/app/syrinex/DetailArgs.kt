/*
 * Rebuilds navigation arguments from a Bundle, where two required string entries become the title
 * and value of a DetailArgs. Each entry is checked the same way. A missing key and a key mapped to
 * null each raise IllegalArgumentException with its own message, so a DetailArgs is never built
 * with absent data.
 */
package app.syrinex

import androidx.navigation.NavArgs
import android.os.Bundle
import app.strings.TextDecoder

data class DetailArgs(val title: String, val value: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailArgs {
            bundle.setClassLoader(DetailArgs::class.java.classLoader)

            return DetailArgs(
                if (bundle.containsKey(TextDecoder.decode("jgZp"))) {
                    bundle.getString(TextDecoder.decode("jgZp")) ?: throw IllegalArgumentException(TextDecoder.decode("jgZN"))
                } else {
                    throw IllegalArgumentException(TextDecoder.decode("jgZv"))
                },
                if (bundle.containsKey(TextDecoder.decode("jgZF"))) {
                    bundle.getString(TextDecoder.decode("jgZF")) ?: throw IllegalArgumentException(TextDecoder.decode("jgZU"))
                } else {
                    throw IllegalArgumentException(TextDecoder.decode("jgZY"))
                }
            )
        }
    }
}
