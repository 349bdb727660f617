/*
 * Wraps a single boolean navigation argument and reads it back from a Bundle; equality and hashing
 * depend on that flag alone.
 */
package ui.args

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.caQMZ7

public class FlagNavArgs(
    public val enabled: Boolean,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlagNavArgs) return false

        var result = enabled == other.enabled
        return result
    }

    override fun hashCode(): Int {
        var result = enabled.hashCode()
        return result
    }

    override fun toString(): String {
        return caQMZ7.fwH5g0("jO5q") +
                enabled +
                caQMZ7.fwH5g0("jO5Z")
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: Bundle): FlagNavArgs {
            val enabled: Boolean
            // Sets the class loader before any value is read from the bundle.
            bundle.classLoader = FlagNavArgs::class.java.classLoader
            val enabledKey = caQMZ7.fwH5g0("jO5j")
            // The key is required: a Bundle without it throws IllegalArgumentException instead of
            // defaulting, while a stored false comes back as false.
            if (bundle.containsKey(enabledKey)) {
                enabled = bundle.getBoolean(enabledKey)
            }
            else {
                throw IllegalArgumentException(caQMZ7.fwH5g0("jO5c"))
            }
            return FlagNavArgs(
                enabled = enabled
            )
        }
    }
}
