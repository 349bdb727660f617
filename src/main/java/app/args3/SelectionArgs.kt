/*
 * Rebuilds three required string arguments from a navigation Bundle and holds them as a value
 * object compared field by field. fromBundle reads the keys in the order first, second, third and
 * stops at the first failure with an IllegalArgumentException, so a caller never gets a partially
 * filled result. Keys, error messages and the toString separators all come from TextDecoder at run
 * time, not from literals.
 */
package app.args3

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder

class SelectionArgs(
    val first: String,
    val second: String,
    val third: String
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectionArgs {
            // Sets this class's loader on the bundle before any read, so parcelled contents are
            // unmarshalled with the app's classes.
            bundle.setClassLoader(SelectionArgs::class.java.classLoader)

            val firstKey = TextDecoder.decode("j5DV")
            val first: String
            // A missing key and a key mapped to null throw with different decoded messages, so the
            // two failures can be told apart.
            if (bundle.containsKey(firstKey)) {
                first = bundle.getString(firstKey)
                    ?: throw IllegalArgumentException(TextDecoder.decode("j5DT"))
            } else {
                throw IllegalArgumentException(TextDecoder.decode("j5Da"))
            }

            val secondKey = TextDecoder.decode("j5Dg")
            val second: String
            if (bundle.containsKey(secondKey)) {
                second = bundle.getString(secondKey)
                    ?: throw IllegalArgumentException(TextDecoder.decode("j5D4"))
            } else {
                throw IllegalArgumentException(TextDecoder.decode("j5DQ"))
            }

            val thirdKey = TextDecoder.decode("j5D5")
            val third: String
            if (bundle.containsKey(thirdKey)) {
                third = bundle.getString(thirdKey)
                    ?: throw IllegalArgumentException(TextDecoder.decode("j5D0"))
            } else {
                throw IllegalArgumentException(TextDecoder.decode("j5DO"))
            }

            return SelectionArgs(first, second, third)
        }
    }

    /**
     * Compares the three strings in declaration order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SelectionArgs) {
            return false
        }
        if (first != other.first) {
            return false
        }
        if (second != other.second) {
            return false
        }
        return third == other.third
    }

    override fun hashCode(): Int {
        // For field hashes a, b and c this yields (a*31 + b)*31 + c, so objects that are equal
        // under equals hash equally.
        return ((first.hashCode() * 31 + second.hashCode()) * 31) + third.hashCode()
    }

    override fun toString(): String {
        return TextDecoder.decode("j5Di") + first + TextDecoder.decode("j5DJ") + second + TextDecoder.decode("j5DH") + third + TextDecoder.decode("j5Dt")
    }
}
