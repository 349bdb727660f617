/*
 * Navigation argument holder for a single Int, rebuilt from a Bundle by fromBundle, which throws
 * IllegalArgumentException when the key is absent.
 */
package app.incident.navargs

import androidx.navigation.NavArgs
import android.os.Bundle
import app.strings.TextDecoder

data class IntNavArgs(val value: Int) : NavArgs {
    override fun toString(): String {
        return TextDecoder.decode("jgWt") + value + TextDecoder.decode("jgWk")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IntNavArgs {
            bundle.classLoader = IntNavArgs::class.java.classLoader
            val __value : Int
            // The presence check is needed because getInt returns 0 for a missing key, which would
            // be indistinguishable from a real 0.
            if (bundle.containsKey(TextDecoder.decode("jgWg"))) {
                __value = bundle.getInt(TextDecoder.decode("jgWg"))
            } else {
                throw IllegalArgumentException(TextDecoder.decode("jgW5"))
            }
            return IntNavArgs(__value)
        }
    }
}
