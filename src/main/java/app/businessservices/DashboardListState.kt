/*
 * Enumerates the states a dashboard list screen can be in, from loading, empty and failed through
 * refreshing, ready and selected.
 */
package app.businessservices

import app.incident.ui2.IncidentsEvents
import com.evmelin.api.v2.resources.businessvisibility.BusinessService
import com.evmelin.api.v2.resources.businessvisibility.CustomDashboard

sealed class DashboardListState : IncidentsEvents {
    object Loading : DashboardListState()
    object Empty : DashboardListState()
    data class Failed(val message: String?)
        : DashboardListState() {}

    /**
     * Refreshing holds business services rather than dashboards, plus a flag; Ready holds the
     * custom dashboards.
     */
    data class Refreshing(val items: List<BusinessService>, val title: String?,
                          val enabled: Boolean)
        : DashboardListState() {}

    data class Ready(val items: List<CustomDashboard>, val title: String?)
        : DashboardListState() {}

    data class Selected(val label: String?)
        : DashboardListState() {}
}
