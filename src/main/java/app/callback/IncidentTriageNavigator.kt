/*
 * Reacts to a priority and incident number pair by navigating to that incident's triage tab with
 * no section selected.
 */
package app.callback

import androidx.navigation.NavController
import app.analytics3.PairCallback as PairListener
import app.incidentdetails.destinations.IncidentDestinations
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab

class IncidentTriageNavigator(
    private val navigator: NavController
) : PairListener {

    override fun onPair(priority: String, incidentNumber: String) {
        // The destination factory takes the incident number before the priority, the reverse of
        // onPair's parameter order, so keep the arguments in this order.
        navigator.navigate(
            IncidentDestinations.factory.createIncidentTab(
                incidentNumber,
                priority,
                IncidentTab.TRIAGE,
                IncidentSection.NONE
            )
        )
    }
}
