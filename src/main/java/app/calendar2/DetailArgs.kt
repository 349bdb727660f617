/*
 * Rebuilds a detail screen's navigation arguments from a Bundle, with every key decoded by
 * TextDecoder. If the value key is present but holds null, IllegalArgumentException is thrown, and
 * if it is absent a decoded default is used; absent extras become null.
 */
package app.calendar2

import androidx.navigation.NavArgs
import android.os.Bundle
import app.strings.TextDecoder

data class DetailArgs(
    val value: String,
    val firstExtra: String?,
    val secondExtra: String?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailArgs {
            // The class loader is set before any read, so the bundle unparcels its contents with
            // this class's loader.
            bundle.setClassLoader(DetailArgs::class.java.getClassLoader())
            val valueKey = TextDecoder.decode("jtSO")
            val value: String
            if (bundle.containsKey(valueKey))
                value = bundle.getString(valueKey)
                    ?: throw IllegalArgumentException(TextDecoder.decode("jtS4"))
            else value = TextDecoder.decode("jtSQ")
            val firstExtraKey = TextDecoder.decode("jtST")
            val firstExtra = if (bundle.containsKey(firstExtraKey)) bundle.getString(firstExtraKey) else null
            val secondExtraKey = TextDecoder.decode("jtSa")
            val secondExtra = if (bundle.containsKey(secondExtraKey)) bundle.getString(secondExtraKey) else null
            return DetailArgs(value, firstExtra, secondExtra)
        }
    }
}
