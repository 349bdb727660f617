package app.listener

import androidx.navigation.NavController as ApiRequestExecutor
import app.incidentdetails.destinations.IncidentDestinations
import app.presenter3.ComponentPresenter

class SessionEvent(storage: ApiRequestExecutor) : ComponentPresenter(storage), DoneListener {
    /**
     * view comes from ComponentPresenter, which receives the executor passed in here.
     */
    override fun onDone() = view.navigate(IncidentDestinations.factory.createThirdFixedDestination())
}
