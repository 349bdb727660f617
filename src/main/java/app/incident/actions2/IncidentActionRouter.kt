/*
 * Turns incident and service actions into NavController navigations. Each IncidentActions override
 * builds a destination from IncidentDestinations or the NavDirections alias and hands it straight
 * to the held controller.
 */
package app.incident.actions2

import androidx.navigation.NavController
import app.incidentdetails.destinations.IncidentDestinations
import app.users.UserDirections as NavDirections
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import com.evmelin.api.v2.resources.ChangeEvent

class IncidentActionRouter(
    private val dependencies: NavController,
) : IncidentActions {

    override fun openIncidentTriage(
        sourceName: String,
        incidentId: String
    ) {
        // Opens the incident on the TRIAGE tab with no section selected. The builder takes
        // incidentId before sourceName, which is the reverse of this method's parameter order.
        dependencies.navigate(IncidentDestinations.createIncidentTab(
            incidentId,
            sourceName,
            IncidentTab.TRIAGE,
            IncidentSection.NONE
        ))
    }


    override fun openIncidentDetails(
        incidentId: String
    ) {
        dependencies.navigate(IncidentDestinations.createString(incidentId))
    }

    override fun openIncidentLog(
        incidentId: String,
        sourceName: String
    ) {
        dependencies.navigate(IncidentDestinations.createStringPair(incidentId, sourceName))
    }

    override fun openServiceAlerts(
        serviceName: String,
        serviceId: String
    ) {
        // The parameters are swapped here: serviceId goes first to openUserDetail, though
        // serviceName is this method's first parameter.
        dependencies.navigate(NavDirections.openUserDetail(serviceId, serviceName))
    }

    override fun openServiceSettings(
        serviceId: String,
        serviceName: String
    ) {
        dependencies.navigate(NavDirections.openContactDetail(serviceId, serviceName))
    }

    override fun openChangeEvent(event: ChangeEvent, sourceName: String) {
        // This router always passes null as the third argument.
        dependencies.navigate(IncidentDestinations.createChangeEvent(event, sourceName, null))
    }

}
