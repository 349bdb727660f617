/*
 * Rebuilds ItemDetailArgs from a Bundle, throwing IllegalArgumentException when the key is missing
 * and also when it maps to null.
 */
package app.nav.args

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder

data class ItemDetailArgs(val itemId: String) : NavArgs {

    companion object Factory {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ItemDetailArgs {
            // Sets the class loader before any read, so unparcelling uses this class's loader.
            bundle.setClassLoader(ItemDetailArgs::class.java.classLoader)

            val keyId = TextDecoder.decode("j5Z5")

            if (!bundle.containsKey(keyId)) {
                throw IllegalArgumentException(TextDecoder.decode("j5ZO"))
            }

            val itemId = bundle.getString(keyId)  ?: throw IllegalArgumentException(TextDecoder.decode("j5Z0"))

            return ItemDetailArgs(itemId)
        }
    }
}
