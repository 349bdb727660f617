/*
 * Carries out incident actions purely by navigation. Each method builds a destination from
 * IncidentActionDirections or IncidentDestinations and passes it to navigate on the presenter's
 * view. The handler is built from the NavController handed to ComponentPresenter.
 */
package app.incident2

import app.incidentactions.IncidentActionDirections
import app.incidentdetails.destinations.IncidentDestinations
import androidx.navigation.NavController
import app.presenter3.ComponentPresenter
import com.evmelin.api.v2.resources.incidents.Priority

class IncidentActionsHandler(executor: NavController)
    : ComponentPresenter(executor), IncidentActions {

    override fun reopen() {
        view.navigate(IncidentActionDirections.reopen())
    }

    override fun close() {
        view.navigate(IncidentActionDirections.close())
    }

    override fun assign(userId: String?) {
        // A null userId is passed through unchanged to the direction builder.
        view.navigate(IncidentActionDirections.assign(userId, true))
    }

    override fun changePriority(
            incidentId: String,
            priority: Priority?
    ) {
        // The incident id and the possibly null current priority go into the priority filter
        // destination.
        view.navigate(IncidentDestinations.createPriorityFilter(incidentId, priority, true))
    }
}
