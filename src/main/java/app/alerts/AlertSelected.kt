/*
 * ClickEvent carrying a tapped alert. Equality and hashing use only the alert, so two events for
 * equal alerts compare equal and hash alike.
 */
package app.alerts

import app.incident.ui2.ClickEvent
import app.strings.TextDecoder
import com.evmelin.api.v2.resources.incidents.Alert

class AlertSelected(val alert: Alert) : ClickEvent {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is AlertSelected) return false

    if (alert != other.alert) return false

    return true
  }

  override fun hashCode(): Int = alert.hashCode()

  override fun toString(): String = TextDecoder.decode("jgUT") + alert + TextDecoder.decode("jgUa")
}
