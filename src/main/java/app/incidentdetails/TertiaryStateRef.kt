/*
 * Function object that passes each incidents summary event unchanged to the fragment's past
 * incidents event handler.
 */
package app.incidentdetails

import app.automation.IncidentsSummaryEvent

internal class TertiaryStateRef(
    private val fragment: IncidentDetailsFragment2
) : Function1<IncidentsSummaryEvent, Unit> {
    override fun invoke(p1: IncidentsSummaryEvent) {
        fragment.handlePastIncidentsEvent(p1)
    }
}
