package com.evmelin.api.v2.resources.businessvisibility

import java.io.Serializable

/**
 * A page of status dashboards and the cursor of the next page (null on the last).
 */
data class StatusDashboardsListWrapper(
    val statusDashboards: List<CustomDashboard>,
    val nextCursor: String?
) : Serializable
