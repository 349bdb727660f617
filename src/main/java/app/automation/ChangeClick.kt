/*
 * Lists the clicks the related-changes card emits. A singleton covers the list title, and a second
 * case wraps one change event; that click equals another only when the wrapped events are equal.
 */
package app.automation

import app.strings.TextDecoder
import com.evmelin.api.v2.resources.ChangeEvent
import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class ChangeClick : ViewEvent() {
  object ListTitleClick : ChangeClick()
  class ChangeEventClick(val event: ChangeEvent) : ChangeClick() {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ChangeEventClick) return false

      if (event != other.event) return false

      return true
    }

    override fun hashCode(): Int {
      return event.hashCode()
    }

    override fun toString(): String {
      return TextDecoder.decode("j4Shw") + event + TextDecoder.decode("j4Sh1")
    }

  }
}
