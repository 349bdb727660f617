/*
 * Navigation arguments for a detail destination, holding one required name. fromBundle reads the
 * name under a decoded key and throws IllegalArgumentException if the key is missing or its value
 * is null. Equality and hashing use only the name.
 */
package app.navigation4

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder

class DetailArgs(
    val name: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DetailArgs {
            // The class loader is set before reading, so the bundle unparcels with this class's
            // loader.
            bundle.classLoader = DetailArgs::class.java.classLoader

            val key = TextDecoder.decode("jJPj")

            if (!bundle.containsKey(key)) {
                throw IllegalArgumentException(TextDecoder.decode("jJPq"))
            }

            val name = bundle.getString(key)
                        ?: throw IllegalArgumentException(TextDecoder.decode("jJPc"))

            return DetailArgs(name)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailArgs) return false

        return name == other.name
    }

    override fun hashCode(): Int =
        name.hashCode()

    override fun toString(): String =
        TextDecoder.decode("jJPA") + name + TextDecoder.decode("jJPD")
}
