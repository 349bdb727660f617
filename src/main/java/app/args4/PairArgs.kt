/*
 * Holds two required string arguments for a navigation destination. fromBundle reads both from a
 * Bundle and builds an instance only when each key is present with a non-null value. Equality,
 * hashing and the text form are all built from both fields.
 */
package app.args4

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder

class PairArgs(
    private val first: String,
    val second: String,
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PairArgs {
            // Sets the bundle's class loader to this class's loader before any value is read from
            // it.
            bundle.classLoader = PairArgs::class.java.classLoader

            val firstKey = TextDecoder.decode("j7UL")
            // An absent key and a key mapped to null each throw IllegalArgumentException, with
            // separate messages, so no instance is built with a missing field.
            val first = if (bundle.containsKey(firstKey)) {
                bundle.getString(firstKey) ?: throw IllegalArgumentException(TextDecoder.decode("j7UH"))
            } else {
                throw IllegalArgumentException(TextDecoder.decode("j7Ut"))
            }

            val secondKey = TextDecoder.decode("j7U7")
            val second = if (bundle.containsKey(secondKey)) {
                bundle.getString(secondKey) ?: throw IllegalArgumentException(TextDecoder.decode("j7Ui"))
            } else {
                throw IllegalArgumentException(TextDecoder.decode("j7UJ"))
            }

            return PairArgs(first, second)
        }
    }

    override fun hashCode(): Int {
        var result = first.hashCode()
        result = 31 * result + second.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PairArgs) return false

        if (first != other.first) return false
        if (second != other.second) return false

        return true
    }

    override fun toString(): String {
        return TextDecoder.decode("j7Uc") + first +
                TextDecoder.decode("j7Uq") + second +
                TextDecoder.decode("j7UZ")
    }
}
