/*
 * Turns each ViewEvent into a stream of AddServicesResult by calling the repository on the
 * tertiary source. switchActions is the entry point the view model subscribes with. Through
 * switchMap, a new event unsubscribes from the call still running for the previous one, so only
 * the latest event's results reach the reducer.
 */
package com.evmelin.android.ui.incidentdetails.addbusinessservices

import app.businessservices2.BusinessServiceRepository
import app.strings.TextDecoder
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.wrappers.AssociateBusinessServiceBody
import com.evmelin.api.v2.wrappers.businessvisibility.BusinessServicesWrapper
import io.reactivex.Observable

/**
 * The main processor for handling and emitting the list of business services.
 */
class BusinessServicesInteractor(
    private val api: BusinessServiceRepository,
    private val schedulers: IncidentSources
) {

    fun switchActions(actions: Observable<ViewEvent>): Observable<AddServicesResult> =
        actions.switchMap { executeAction(it) }

    private fun executeAction(action: ViewEvent): Observable<AddServicesResult> {
        // Both branches emit LoadingResult first, then either the mapped success or, after the
        // error is logged, a LoadFailure, so a failed call ends with an item rather than an error.
        return when (action) {
            is ViewEvent.LoadEvent ->
                api.fetchBusinessServices()
                    .subscribeOn(schedulers.tertiarySource)
                    .map { it.toLoadedResult() }
                    .doOnError { e -> logLoadError(e) }
                    .onErrorReturnItem(AddServicesResult.LoadFailure(TextDecoder.decode("jVDZ")))
                    .startWith(AddServicesResult.LoadingResult)
            is ViewEvent.AssociateEvent ->
                api.associateWithBusinessService(
                    incidentId = action.reference.incident.id,
                    serviceId = action.reference.business_service.id
                )
                    .subscribeOn(schedulers.tertiarySource)
                    .map { it.toAssociatedResult() }
                    .doOnError { e -> logAssociateError(e) }
                    .onErrorReturnItem(AddServicesResult.LoadFailure(TextDecoder.decode("jVDZ")))
                    .startWith(AddServicesResult.LoadingResult)
        }
    }

    private fun logLoadError(e: Throwable) {
        LogRouter.logApiError(e)
    }

    private fun logAssociateError(e: Throwable) {
        LogRouter.logApiError(e)
    }

    private fun BusinessServicesWrapper.toLoadedResult(): AddServicesResult =
        AddServicesResult.LoadedServices(businessServices)

    /**
     * The response body is not read, and any successful associate call becomes AssociatedResult.
     */
    private fun AssociateBusinessServiceBody.toAssociatedResult(): AddServicesResult =
        AddServicesResult.AssociatedResult
}
