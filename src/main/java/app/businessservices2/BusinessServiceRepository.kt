package app.businessservices2

import Gg.l_2
import api.ApiProvider
import com.evmelin.api.v2.wrappers.AssociateBusinessServiceBody

class BusinessServiceRepository(api: ApiProvider) {
    /**
     * The ids are passed on unchanged, with a new AssociateBusinessServiceBody built for each
     * call.
     */
    fun associateWithBusinessService(serviceId: String, id: String): l_2<Unit> {
        return api
                .api()
                .associateIncidentWithBusinessService(serviceId, id, AssociateBusinessServiceBody())
    }

    /**
     * This is set at construction, before any method can read it, even though it is declared below
     * them.
     */
    private val api: ApiProvider = api

    fun fetchBusinessServices(): l_2<List<BusinessServiceWrapper>> = api
            .api()
            .getBusinessServices()
}
