package com.evmelin.android.ui.incidentdetails.addbusinessservices

import app.incident.ui2.IncidentsEvents
import com.evmelin.api.v2.resources.businessvisibility.BusinessService

/**
 * The results of events, which are processed and emitted by the BusinessServicesInteractor.
 */
sealed class AddServicesResult : IncidentsEvents {
    /**
     * Carries the fetched list; the reducer stores it as the state's items.
     */
    data class LoadedServices(val services: List<BusinessService>) : AddServicesResult()
    object LoadingResult : AddServicesResult()
    /**
     * Emitted for a failed fetch and a failed association alike.
     */
    data class LoadFailure(private val message: String?) : AddServicesResult()
    object AssociatedResult : AddServicesResult()
}
