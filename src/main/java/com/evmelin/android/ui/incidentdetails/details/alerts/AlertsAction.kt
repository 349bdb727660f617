/*
 * Page load outcomes that AlertsViewModel's reduceState folds into an AlertFilterState.
 */
package com.evmelin.android.ui.incidentdetails.details.alerts

import com.evmelin.api.v2.wrappers.AlertsWrapper
import app.incident.ui2.IncidentsEvents

sealed class AlertsAction : IncidentsEvents {
    data class Loaded(val wrapper: AlertsWrapper) : AlertsAction()
    object Failure : AlertsAction()
    object Loading : AlertsAction()
}
