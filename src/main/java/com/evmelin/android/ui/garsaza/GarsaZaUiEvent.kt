package com.evmelin.android.ui.garsaza

/**
 * What the business services screens send to GarsaZaViewModel. The list (GarsaZaFragment) sends
 * RefreshEvent, PauseEvent, StopEvent, FilterChangedEvent and LoadMoreEvent; the details
 * (GarsaZaDetailsFragment) sends Refresh and the two subscription taps.
 */
sealed class GarsaZaUiEvent {

    /** Load the services of the status dashboard [customDashboardId] (null: all business services); [resetLimit] starts again from the first page. */
    data class RefreshEvent(val customDashboardId: String?, val resetLimit: Boolean) : GarsaZaUiEvent()

    /** The list became visible for a signed-in user: load the status dashboards the filter offers. */
    object PauseEvent : GarsaZaUiEvent()

    /** The list is stopped or hidden: no more automatic refreshes until the next RefreshEvent. */
    object StopEvent : GarsaZaUiEvent()

    /** The filter dialog was used: load the next page of status dashboards, if there is one. */
    object FilterChangedEvent : GarsaZaUiEvent()

    /** The list was scrolled to its end: raise the page limit and load again. */
    data class LoadMoreEvent(val customDashboardId: String?) : GarsaZaUiEvent()

    /** Load the details of the business service [serviceId] with impact metrics over [timeRange]. */
    data class Refresh(
        val serviceId: String?,
        val isRefreshing: Boolean,
        val timeRange: ImpactMetricsAdapter.TimeRange
    ) : GarsaZaUiEvent()

    data class SubscribeButtonTapped(val userId: String, val serviceId: String) : GarsaZaUiEvent()

    data class UnsubscribeButtonTapped(val userId: String, val serviceId: String) : GarsaZaUiEvent()
}
