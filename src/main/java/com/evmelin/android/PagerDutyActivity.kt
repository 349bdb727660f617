package com.evmelin.android

import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.incidentdetails.destinations.IncidentDestinations
import com.evmelin.android.feature.main.view.ui.BaseActivity
import com.evmelin.android.ui.incidentdetails.details.IncidentSection
import com.evmelin.android.ui.incidentdetails.details.IncidentTab
import com.evmelin.api.v2.resources.User

/**
 * The activity that hosts the app's fragments in the navigation host R.id.fragment_container.
 * Fragments cast their host to this type to open incidents, to report the signed-in user and to
 * reach the activity's fragment manager.
 */
abstract class PagerDutyActivity : BaseActivity() {

    /**
     * The signed-in user as the last profile screen loaded it; null until one has.
     */
    var currentUser: User? = null
        private set

    /**
     * The controller of the navigation host that shows the screens.
     */
    protected val navController: NavController
        get() = (supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController

    /**
     * Opens the details of the incident with this id.
     */
    fun showIncident(incidentId: String) {
        navController.navigate(IncidentDestinations.createString(incidentId))
    }

    fun showIncidentById(incidentId: String) {
        showIncident(incidentId)
    }

    /**
     * Opens the details of the incident on the given tab. No service is known here, so its name is
     * left empty for the details screen to load with the incident.
     */
    fun showIncidentInTab(incidentId: String, tab: IncidentTab) {
        navController.navigate(
            IncidentDestinations.createIncidentTab(incidentId, "", tab, IncidentSection.NONE)
        )
    }

    fun updateCurrentUser(user: User) {
        currentUser = user
    }
}
