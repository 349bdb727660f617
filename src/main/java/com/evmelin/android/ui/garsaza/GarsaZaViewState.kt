package com.evmelin.android.ui.garsaza

import com.evmelin.api.v2.resources.businessvisibility.BusinessService
import com.evmelin.api.v2.resources.businessvisibility.CustomDashboard

/**
 * What the business services list (GarsaZaFragment) draws. isFinished: the list stopped, nothing
 * to draw. isCustomDashboardsChanged: customDashboardList holds a new page of status dashboards
 * (shouldUpdateFilter: hand it to the open filter dialog). isRequestingRefresh: the services of the
 * saved dashboard could not be loaded (the saved dashboard is dropped). hasUpdates: an automatic
 * refresh changed the lists.
 */
data class GarsaZaViewState(
    val isFinished: Boolean = false,
    val message: String = "",
    val isRefreshing: Boolean = true,
    val isCustomDashboardsChanged: Boolean = false,
    val customDashboardList: List<CustomDashboard> = emptyList(),
    val title: String? = null,
    val disruptedServicesList: List<BusinessService> = emptyList(),
    val operationalServicesList: List<BusinessService> = emptyList(),
    val paginationTotal: Int? = null,
    val isPaginated: Boolean = false,
    val isRequestingRefresh: Boolean = false,
    val isMessageError: Boolean = false,
    val isGenericError: Boolean = false,
    val shouldUpdateFilter: Boolean = false,
    val isMaxServicesReached: Boolean = false,
    val hasUpdates: Boolean = false
)
