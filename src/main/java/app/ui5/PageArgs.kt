/*
 * Rebuilds a PageArgs from a navigation Bundle by reading two string entries whose keys are
 * decoded at run time, and fails fast when either entry is absent.
 */
package app.ui5

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder

data class PageArgs(
    val pageId: String,
    val pageTitle: String
) : NavArgs {

    companion object BundleReader {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PageArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = PageArgs::class.java.classLoader
            val pageIdKey = TextDecoder.decode("jOV5")
            val pageTitleKey = TextDecoder.decode("jOV0")
            // A missing key and a present key holding null both throw IllegalArgumentException,
            // each with its own decoded message.
            if (!bundle.containsKey(pageIdKey)) {
                val reason = TextDecoder.decode("jOVT")
                throw IllegalArgumentException(reason)
            }
            val pageId = bundle.getString(pageIdKey) ?: run {
                val reason = TextDecoder.decode("jOVQ")
                throw IllegalArgumentException(reason)
            }
            if (!bundle.containsKey(pageTitleKey)) {
                val reason = TextDecoder.decode("jOV4")
                throw IllegalArgumentException(reason)
            }
            val pageTitle = bundle.getString(pageTitleKey) ?: run {
                val reason = TextDecoder.decode("jOVO")
                throw IllegalArgumentException(reason)
            }
            return PageArgs(pageId, pageTitle)
        }
    }
}
