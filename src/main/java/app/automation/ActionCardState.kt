/*
 * Holds the action card's data, an optional action and a count. Equality compares both values, and
 * the text form places them between fixed decoded pieces.
 */
package app.automation

import app.strings.TextDecoder
import com.evmelin.android.ui.widgetlib.ViewState

class ActionCardState(val action: InvocationDetails?, val count: Int) : ViewState() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ActionCardState) return false

    if (action != other.action) return false
    if (count != other.count) return false

    return true
  }

  override fun hashCode(): Int {
    // A null action hashes as 0, so a state with no action and count 3 hashes to 31 * 0 + 3 = 3.
    var result = action?.hashCode() ?: 0
    result = 31 * result + count
    return result
  }

  override fun toString(): String {
    return TextDecoder.decode("j4Sjt") + action + TextDecoder.decode("j4Sjk") + count + TextDecoder.decode("j4SjV")
  }

}
