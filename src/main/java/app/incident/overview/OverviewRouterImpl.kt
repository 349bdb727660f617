/*
 * Implements OverviewRouter by navigating the held NavController to an incident's overview tab,
 * with no section selected.
 */
package app.incident.overview

import app.incidentdetails.destinations.IncidentDestinations
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import androidx.navigation.NavController

class OverviewRouterImpl(private val navController: NavController) : OverviewRouter {

    override fun openOverview(incidentId: String, incidentTitle: String, incidentNumber: String) {
        // createIncidentTab takes the number before the id, the reverse of openOverview's
        // parameter order, and the title last.
        navController.navigate(
            IncidentDestinations.createIncidentTab(
                incidentNumber,
                incidentId,
                IncidentTab.OVERVIEW,
                IncidentSection.NONE,
                incidentTitle
            )
        )
    }

}
