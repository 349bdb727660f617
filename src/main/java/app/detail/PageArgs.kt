/*
 * Rebuilds a page's four navigation arguments from a Bundle and renders them as text. fromBundle
 * checks each key in a fixed order and throws at the first one that is missing or holds a null
 * string, so the message shows which argument failed first.
 */
package app.detail

import android.os.Bundle
import androidx.navigation.NavArgs
import app.strings.TextDecoder

data class PageArgs(
    val pageId: String,
    val pageTitle: String,
    val timestamp: Long,
    val pageUrl: String
) : NavArgs {
    companion object {
        /**
         * @param bundle The bundle containing the navigation arguments.
         * @throws IllegalArgumentException if required arguments are missing or invalid.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PageArgs {
            // Sets the class loader before reading, so the bundle can unparcel its contents with
            // this app's classes.
            bundle.classLoader = PageArgs::class.java.classLoader

            val pageIdKey = TextDecoder.decode("jOnj")
            // Presence is checked apart from the null test below, so a missing key and a key
            // stored as null raise different messages.
            if (!bundle.containsKey(pageIdKey)) {
                throw IllegalArgumentException(TextDecoder.decode("jOnt"))
            }
            val pageId = bundle.getString(pageIdKey)
                ?: throw IllegalArgumentException(TextDecoder.decode("jOnH"))

            val pageTitleKey = TextDecoder.decode("jOnc")
            if (!bundle.containsKey(pageTitleKey)) {
                throw IllegalArgumentException(TextDecoder.decode("jOnJ"))
            }
            val pageTitle = bundle.getString(pageTitleKey)
                ?: throw IllegalArgumentException(TextDecoder.decode("jOni"))

            val timestampKey = TextDecoder.decode("jOnq")
            if (!bundle.containsKey(timestampKey)) {
                throw IllegalArgumentException(TextDecoder.decode("jOn7"))
            }
            // A primitive long has no null case, so only the presence check guards the timestamp.
            val timestamp = bundle.getLong(timestampKey)

            val pageUrlKey = TextDecoder.decode("jOnZ")
            if (!bundle.containsKey(pageUrlKey)) {
                throw IllegalArgumentException(TextDecoder.decode("jOnL"))
            }
            val pageUrl = bundle.getString(pageUrlKey)
                ?: throw IllegalArgumentException(TextDecoder.decode("jOnR"))

            return PageArgs(pageId, pageTitle, timestamp, pageUrl)
        }
    }

    override fun toString(): String = TextDecoder.decode("jOn5") + pageId + TextDecoder.decode("jOn0") + pageTitle +
        TextDecoder.decode("jOnO") + timestamp + TextDecoder.decode("jOn4") + pageUrl + TextDecoder.decode("jOnQ")
}
