/*
 * Turns incident actions into navigation calls. Each IncidentActions method builds a NavDirections
 * value from IncidentDestinations using the incident and service ids, then passes it to the
 * wrapped NavController. The class holds no state besides that controller.
 */
package app.incident.actions4

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab

class IncidentNavigator(
    private val navigator: NavController,
) : IncidentActions {
    override fun openTriage(serviceId: String, incidentId: String) {
        // Opens the incident on its triage tab with no section selected; serviceId is passed as
        // the serviceName argument.
        val navDirection = IncidentDestinations.createIncidentTab(
            incidentId = incidentId,
            serviceName = serviceId,
            tab = IncidentTab.TRIAGE,
            section = IncidentSection.NONE,
        )
        navigator.navigate(navDirection)
    }

    override fun openSnooze(serviceId: String, incidentId: String) {
        val navDirection = IncidentDestinations.createTwoStrings(
            first = incidentId,
            second = serviceId,
        )
        navigator.navigate(navDirection)
    }

    override fun openAcknowledge(serviceId: String, incidentId: String) {
        val navDirection = IncidentDestinations.createKeyValue(incidentId, serviceId)
        navigator.navigate(navDirection)
    }
}
