/*
 * Defines the sealed set of responder list events: refresh, retry, or selection of one incident.
 */
package com.evmelin.android.ui.incidentdetails.details.responders.all

import com.evmelin.api.v2.resources.IncidentLegacy
import app.incident.ui2.IncidentsEvents

sealed class ResponderListEvent : IncidentsEvents {

    object Refresh : ResponderListEvent()

    object Retry : ResponderListEvent()

    /**
     * Carries the chosen incident as a payload, unlike the two singleton events.
     */
    data class Selected(
        val incident: IncidentLegacy,
    ) : ResponderListEvent()
}
