/*
 * Pairs a custom dashboard with its integer position in a list.
 */
package app.businessservices

import com.evmelin.api.v2.resources.businessvisibility.CustomDashboard

data class DashboardEntry(
    val dashboard: CustomDashboard,
    val position: Int
)
