/*
 * Navigation arguments holding two required strings, compared and hashed by value. fromBundle
 * rebuilds them from a Bundle and rejects a missing key or a null value with
 * IllegalArgumentException before constructing the object.
 */
package app.ui.options

import androidx.navigation.NavArgs
import android.os.Bundle
import app.strings.TextDecoder

class PastIncidentArgs(
    val primary: String,
    val secondary: String,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PastIncidentArgs) return false
        if (primary != other.primary) return false
        if (secondary != other.secondary) return false
        return true
    }

    override fun hashCode(): Int {
        var result = primary.hashCode()
        result = 31 * result + secondary.hashCode()
        return result
    }

    override fun toString(): String {
        return TextDecoder.decode("j5qc") + primary + TextDecoder.decode("j5qq") + secondary + TextDecoder.decode("j5qZ")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PastIncidentArgs {
            // Set before the first read so the bundle unparcels its contents with this class's
            // loader.
            bundle.classLoader = PastIncidentArgs::class.java.classLoader
            val __primary : String?
            if (bundle.containsKey(TextDecoder.decode("j5qp"))) {
                __primary = bundle.getString(TextDecoder.decode("j5qp"))
                if (__primary == null) {
                    throw IllegalArgumentException(TextDecoder.decode("j5qN"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("j5qv"))
            }
            val __secondary : String?
            if (bundle.containsKey(TextDecoder.decode("j5qF"))) {
                __secondary = bundle.getString(TextDecoder.decode("j5qF"))
                if (__secondary == null) {
                    throw IllegalArgumentException(TextDecoder.decode("j5qU"))
                }
            } else {
                throw IllegalArgumentException(TextDecoder.decode("j5qY"))
            }
            // Both values are non-null here because every other path above throws.
            return PastIncidentArgs(__primary, __secondary)
        }
    }
}
