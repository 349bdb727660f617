/*
 * A sealed event hierarchy whose one case carries a key and a value, which toString joins between
 * decoded text fragments.
 */
package app.automation

import app.strings.TextDecoder
import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class ActionItem : ViewEvent() {
    data class TextPairAction(val key: String, val value: String) : ActionItem() {
        override fun toString(): String =
            TextDecoder.decode("j4SqX") + key + TextDecoder.decode("j4Sqr") + value + TextDecoder.decode("j4SqA")
    }
}
