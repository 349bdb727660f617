/*
 * Function object that passes each incident update action unchanged to the fragment's subscription
 * event handler.
 */
package app.incidentdetails

import app.automation.IncidentUpdateAction

internal class StateUpdateRef(
    private val fragment: IncidentDetailsFragment2
) : Function1<IncidentUpdateAction, Unit> {
    override fun invoke(p1: IncidentUpdateAction) {
        fragment.handleSubscriptionEvent(p1)
    }
}
