/*
 * Immutable view state holding a list of button specs; toString wraps that list in decoded text.
 */
package app.automation

import app.strings.TextDecoder
import com.evmelin.android.ui.widgetlib.ViewState
import app.ui.rows.ItemSpec as ButtonData

data class ButtonListItem(val buttons: List<ButtonData>) : ViewState() {
    override fun toString(): String =
        TextDecoder.decode("j4SRA") + buttons + TextDecoder.decode("j4SRD")
}
