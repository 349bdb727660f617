/*
 * Presents an alert; closing it passes the alert action from IncidentDestinations to the view's R
 * member.
 */
package app.alerts2

import androidx.navigation.NavController as n_2
import app.incidentdetails.destinations.IncidentDestinations
import app.presenter3.ComponentPresenter

class AlertPresenter(api: n_2) : ComponentPresenter<n_2>(api), DisposableHandler {

    override fun close() {
        view.R(IncidentDestinations.factory.alertAction())
    }
}
