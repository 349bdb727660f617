/*
 * Immutable view state pairing a title with a value; toString places both between decoded text
 * fragments.
 */
package app.automation

import app.strings.TextDecoder
import com.evmelin.android.ui.widgetlib.ViewState

data class LabelValueItem(val title: String, val value: String) : ViewState() {
    override fun toString(): String =
        TextDecoder.decode("j4SqQ") + title + TextDecoder.decode("j4SqT") + value + TextDecoder.decode("j4Sqa")
}
