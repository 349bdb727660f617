/*
 * Function object that passes each log entry event unchanged to the fragment's notes event
 * handler.
 */
package app.incidentdetails

import app.automation.LogEntryEvent

internal class SecondaryStateRef(
    private val fragment: IncidentDetailsFragment2
) : Function1<LogEntryEvent, Unit> {
    override fun invoke(p1: LogEntryEvent) {
        fragment.handleNotesEvent(p1)
    }
}
