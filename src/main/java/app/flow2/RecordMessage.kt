/*
 * Message supplier that formats its Record with Locale.US into a decoded template on each call.
 */
package app.flow2

import app.strings.TextDecoder
import java.util.Locale

class RecordMessage(private val detail:Record): () -> String {
    override fun invoke(): String {
        return java.lang.String.format(Locale.US, TextDecoder.decode("jhFc"), detail)
    }
}
