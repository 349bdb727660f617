/*
 * Sends a status choice as navigation: sendStatus builds a destination from actorType and
 * navigates through the view inherited from ComponentPresenter.
 */
package incidents.status

import app.incidentdetails.destinations.IncidentDestinations
import app.presenter3.ComponentPresenter
import androidx.navigation.NavController

class StatusActionSender(
    r: NavController
) : ComponentPresenter(r), StatusActions {
    override fun sendStatus(actorType: Int) {
        view.navigate(IncidentDestinations.createIntDestination(actorType))
    }
}
