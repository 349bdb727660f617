/*
 * Holds the two optional change events for the paired card. Equality covers both slots, and the
 * text form places them between fixed decoded pieces.
 */
package app.automation

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.ChangeEvent
import com.evmelin.android.ui.widgetlib.ViewState

class EventPairState(val first: ChangeEvent?, val second: ChangeEvent?) : ViewState() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is EventPairState) return false

    if (first != other.first) return false
    if (second != other.second) return false

    return true
  }

  override fun hashCode(): Int {
    // Null slots hash as 0. Both null gives 0, and only a first event with hash h gives 31 * h.
    var result = first?.hashCode() ?: 0
    result = 31 * result + (second?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return TextDecoder.decode("j4SjR") + first + TextDecoder.decode("j4SjL") + second + TextDecoder.decode("j4Sj7")
  }

}
