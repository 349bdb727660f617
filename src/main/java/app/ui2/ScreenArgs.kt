/*
 * Rebuilds three required string arguments from a navigation Bundle, in the order first, second,
 * third. Each value is read the same way. A missing key throws IllegalArgumentException. A key
 * whose value is null fails requireNotNull, which also throws IllegalArgumentException but with
 * its own message.
 */
package app.ui2

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.caQMZ7

data class ScreenArgs(val first: String, val second: String, val third: String) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScreenArgs {
            // Set before any read, so values unparcel with this class's loader. The keys are those
            // app.navigation4.ActionDirections writes (the workflows list's rows open this screen).
            bundle.classLoader = ScreenArgs::class.java.classLoader
            // Constructor arguments are evaluated left to right, so the first missing or null
            // value stops parsing before later keys are read.
            return ScreenArgs(
                bundle.run {
                    val key = caQMZ7.fwH5g0("jJPJ")
                    // The containsKey check tells an absent key apart from one stored as null, so
                    // the two failures report different messages.
                    if (containsKey(key)) {
                        requireNotNull(getString(key)) { caQMZ7.fwH5g0("jigo") }
                    } else {
                        throw IllegalArgumentException(caQMZ7.fwH5g0("jigl"))
                    }
                },
                bundle.run {
                    val key = caQMZ7.fwH5g0("jJPH")
                    if (containsKey(key)) {
                        requireNotNull(getString(key)) { caQMZ7.fwH5g0("jig6") }
                    } else {
                        throw IllegalArgumentException(caQMZ7.fwH5g0("jigC"))
                    }
                },
                bundle.run {
                    val key = caQMZ7.fwH5g0("jJPt")
                    if (containsKey(key)) {
                        requireNotNull(getString(key)) { caQMZ7.fwH5g0("jigw") }
                    } else {
                        throw IllegalArgumentException(caQMZ7.fwH5g0("jig1"))
                    }
                })
        }
    }
}
