/*
 * Thin wrapper over the provider's API client for business services. Both methods return the
 * client's Observable unchanged.
 */
package app.businessservices2

import io.reactivex.Observable
import api.ApiProvider
import com.evmelin.api.v2.wrappers.AssociateBusinessServiceBody
import com.evmelin.api.v2.wrappers.businessvisibility.BusinessServicesWrapper

class BusinessServiceRepository(api: ApiProvider) {
    fun associateWithBusinessService(incidentId: String, serviceId: String): Observable<AssociateBusinessServiceBody> {
        // The association call sends a freshly constructed, empty AssociateBusinessServiceBody.
        return api
                .api()
                .associateIncidentWithBusinessService(incidentId, serviceId, AssociateBusinessServiceBody())
    }

    /**
     * Member functions read this property, not the constructor parameter of the same name.
     */
    private val api: ApiProvider = api

    fun fetchBusinessServices(): Observable<BusinessServicesWrapper> = api
            .api()
            .getBusinessServices()
}
