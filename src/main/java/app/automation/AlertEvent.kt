/*
 * Events an alert widget emits: opening the full alert list, or choosing one particular alert.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.api.v2.resources.incidents.Alert

sealed class AlertEvent : ViewEvent() {
  object ViewAll : AlertEvent()
  data class AlertSelected(val alert: Alert) : AlertEvent()
}
