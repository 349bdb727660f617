package app.businessservices

import app.incident.ui2.IncidentsEvents

/**
 * Loading and Empty carry no data and are singletons; the other states carry values.
 */
sealed class DashboardListState : IncidentsEvents {
    object Loading : DashboardListState()
    object Empty : DashboardListState()
    data class Failed(val message: String?)
        : DashboardListState() {}

    /**
     * Unlike Ready, Refreshing also carries an enabled flag with the items.
     */
    data class Refreshing(val items: List<DashboardEntry>, val title: String?,
                          val enabled: Boolean)
        : DashboardListState() {}

    data class Ready(val items: List<DashboardEntry>, val title: String?)
        : DashboardListState() {}

    data class Selected(val label: String?)
        : DashboardListState() {}
}
