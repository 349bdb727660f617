/*
 * Page request; AlertsViewModel passes x and y to fetchAlerts and stores x.
 */
package com.evmelin.android.ui.incidentdetails.details.alerts

import app.incident.ui2.ClickEvent

sealed class AlertsRequest : ClickEvent {
    data class PageRequest(val x: String, val y: Int) : AlertsRequest()
}
