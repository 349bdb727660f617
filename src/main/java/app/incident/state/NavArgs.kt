/*
 * Reads navigation arguments from a Bundle into an optional name and an enabled flag.
 */
package app.incident.state

import android.os.Bundle
import app.strings.TextDecoder

data class NavArgs(
    val name: String?,
    val enabled: Boolean,
) : androidx.navigation.NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NavArgs {
            bundle.setClassLoader(NavArgs::class.java.classLoader)
            // An absent key yields null for name and false for enabled; a name key that holds null
            // also gives null.
            return NavArgs(
                name = if (bundle.containsKey(TextDecoder.decode("j0aK"))) bundle.getString(TextDecoder.decode("j0aK")) else null,
                enabled = if (bundle.containsKey(TextDecoder.decode("j0aX"))) bundle.getBoolean(TextDecoder.decode("j0aX")) else false,
            )
        }
    }
}
