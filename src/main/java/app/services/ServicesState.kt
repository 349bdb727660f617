/*
 * States of the services screen, sent as incident events.
 */
package app.services

import app.incident.ui2.IncidentsEvents
import com.evmelin.api.v2.resources.services.ServiceDetails
import com.evmelin.api.v2.wrappers.ServiceDependencies

sealed class ServicesState : IncidentsEvents {
    object ServicesIdle : ServicesState()
    object ServicesLoading : ServicesState()
    object ServicesError : ServicesState()
    /**
     * The list is typed as Any, so consumers must check the element types themselves.
     */
    data class ServicesLoaded(val services: List<Any>) : ServicesState()
    data class DetailsLoaded(val details: ServiceDetails): ServicesState()
    data class DependenciesLoaded(val dependencies: ServiceDependencies.Wrapper): ServicesState()
}
