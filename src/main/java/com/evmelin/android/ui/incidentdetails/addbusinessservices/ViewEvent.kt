package com.evmelin.android.ui.incidentdetails.addbusinessservices

import com.evmelin.api.v2.resources.incidents.AssociateBusinessServiceReference

/**
 * The requests the add-business-services view model hands its interactor (converted from
 * AddServicesIntent): load the business services, or associate one with the incident.
 */
sealed class ViewEvent {
    object LoadEvent : ViewEvent()
    class AssociateEvent(val reference: AssociateBusinessServiceReference) : ViewEvent()
}
