/*
 * Events for two fixed actions, First and Second, and for a chosen log entry.
 */
package app.automation

import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.api.v2.resources.LogEntry

sealed class LogEntryEvent : ViewEvent() {
  object First : LogEntryEvent()
  object Second : LogEntryEvent()
  data class Logged(val logEntry: LogEntry) : LogEntryEvent()
}
