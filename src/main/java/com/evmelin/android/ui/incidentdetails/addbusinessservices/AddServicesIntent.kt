package com.evmelin.android.ui.incidentdetails.addbusinessservices

import app.incident.ui2.ClickEvent
import com.evmelin.api.v2.resources.incidents.AssociateBusinessServiceReference

/**
 * Intents, which are processed and dispatched by the AddBusinessServicesViewModel.
 */
sealed class AddServicesIntent : ClickEvent {
    /**
     * Becomes a LoadEvent, so cancelling refetches the business service list.
     */
    object CancelIntent : AddServicesIntent()
    class AssociateIntent(val reference: AssociateBusinessServiceReference) : AddServicesIntent()
}
