/*
 * A DoneListener whose onDone navigates the view inherited from ComponentPresenter to the
 * destination from createThirdFixedDestination.
 */
package app.listener

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations
import app.presenter3.ComponentPresenter

class SessionEvent(storage: NavController) : ComponentPresenter(storage), DoneListener {
    override fun onDone() = view.navigate(IncidentDestinations.factory.createThirdFixedDestination())
}
