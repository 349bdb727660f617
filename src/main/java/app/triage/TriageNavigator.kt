/*
 * Opens the triage tab of an incident. It builds a destination from the incident and service ids
 * with no section selected, then hands it to the NavController.
 */
package app.triage

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab

class TriageNavigator(
    private val navigator: NavController,
) : Navigator {
    override fun openIncidentTriage(
        incidentId: String,
        serviceId: String,
    ) {
        val action =
            IncidentDestinations.factory.createIncidentTab(
                serviceName = serviceId,
                incidentId = incidentId,
                tab = IncidentTab.TRIAGE,
                section = IncidentSection.NONE,
            )
        navigator.navigate(action)
    }
}
