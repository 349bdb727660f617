/*
 * Defines the troubleshooting click events: five stateless singleton commands, plus Select, which
 * carries an optional integer and is compared by that value.
 */
package com.evmelin.android.ui.settings.troubleshooting

import app.incident.ui2.ClickEvent
import app.strings.TextDecoder

sealed class TroubleshootingAction : ClickEvent {
  object Start : TroubleshootingAction()
  object Stop : TroubleshootingAction()
  object Retry : TroubleshootingAction()
  object Reset : TroubleshootingAction()
  object Cancel : TroubleshootingAction()
  class Select(private val x: Int?) : TroubleshootingAction() {
    fun getX(): Int? = this.x

    override fun equals(other: Any?): Boolean {
      if(this === other)
        return true

      if(other !is TroubleshootingAction.Select)
        return false

      if(x != other.x)
        return false

      return true
    }

    /**
     * Equality and hash depend only on x, so two Select(null) instances are equal and both hash to
     * 0, while Select(3) hashes to 31 * 0 + 3 = 3.
     */
    override fun hashCode(): Int {
      var result = 0
      result = 31 * result + (x?.hashCode() ?: 0)
      return result
    }

    override fun toString(): String = TextDecoder.decode("jkSjx") + this.x + TextDecoder.decode("jkSjy")
  }
}
