package com.evmelin.android.ui.incidentdetails.subscribers.editstatus

import app.incident.ui2.IncidentsEvents
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.businessvisibility.BusinessService
import com.evmelin.api.v2.resources.incidents.Priority

/**
 * Implements IncidentsEvents, so any state can be passed wherever those events are accepted.
 */
internal sealed class EditState : IncidentsEvents {

    object Idle : EditState()

    /** Emitted first, while the priority update is in flight. */
    object Loading : EditState()

    /**
     * Holds the first incident of the update response, as picked by toIncidentState.
     */
    data class IncidentLoaded(val incident: IncidentLegacy): EditState()

    data class ServicesLoaded(
        val subscribers: List<Any>,
        val businessService: BusinessService?
    ): EditState()

    data class SubscribersLoaded(val subscribers: List<Any>) :  EditState()
    /** Emitted with the fallback priority when the priority update fails. */
    data class PriorityChanged(val priority: Priority?) : EditState()

    object Completed : EditState()
    object Closed : EditState()
    object Failed : EditState()
}
