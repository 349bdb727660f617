/*
 * Lists the clicks the action card can emit. Two stateless singletons cover the view-all row and
 * the title, and an action click carries its target, which alone decides its equality and hash.
 */
package app.automation

import app.strings.TextDecoder
import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class CardEvent : ViewEvent() {
  object ViewAllClick : CardEvent()
  object TitleClick : CardEvent()
  class ActionClick(val target: AgentInfo) : CardEvent() {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is ActionClick) return false

      if (target != other.target) return false

      return true
    }

    override fun hashCode(): Int {
      return target.hashCode()
    }

    override fun toString(): String {
      return TextDecoder.decode("j4ScU") + target + TextDecoder.decode("j4ScY")
    }
  }
}
