/*
 * Events for opening the triggered alerts list or the past incidents list.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewEvent

sealed class IncidentsSummaryEvent : ViewEvent() {
  object Triggered : IncidentsSummaryEvent()
  object Past : IncidentsSummaryEvent()
}
