/*
 * Click events that rows of the incident updates section emit as ViewEvent subtypes.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewEvent

internal sealed class IncidentUpdateAction : ViewEvent() {
  object SubscribersClick : IncidentUpdateAction()
  object DismissClick : IncidentUpdateAction()
  object ViewUpdatesClick : IncidentUpdateAction()
}
