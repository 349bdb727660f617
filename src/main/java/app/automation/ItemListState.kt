/*
 * Wraps a list of items as view state. Equality and hash defer to the list, so two states with
 * equal items in the same order are equal.
 */
package app.automation

import app.strings.TextDecoder
import com.evmelin.android.ui.widgetlib.ViewState

class ItemListState(val items: List<Any>) : ViewState() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ItemListState) return false

    if (items != other.items) return false

    return true
  }

  override fun hashCode(): Int {
    return items.hashCode()
  }

  override fun toString(): String {
    return TextDecoder.decode("j4Shd") + items + TextDecoder.decode("j4Shz")
  }

}
