/*
 * Answers impacted business service queries by running each call on the injected dispatcher and
 * returning the primary data source's Result as is. The implemented ImpactedServicesApi is this
 * package's type, while the imported one is aliased to ImpactedServicesDataSource.
 */
package app.impact

import app.businessservices3.ImpactedServicesApi as ImpactedServicesDataSource
import app.lifecycle.flow.Result
import businessservice.ImpactedBusinessServices
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DefaultImpactRepository(
    private val primaryService: ImpactedServicesDataSource,
    private val fallbackService: ImpactedServicesDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ImpactedServicesApi {

    /**
     * A null id is passed straight through to the primary source.
     */
    override suspend fun getImpactedBusinessServices(id: String?): Result<ImpactedBusinessServices> =
        withContext(dispatcher) {
            primaryService.getImpactedBusinessServices(id)
        }

    override suspend fun findByKey(incidentId: String, serviceId: String): Result<Boolean> =
        withContext(dispatcher) {
            // findByKey maps to fetchIncidents, keeping the argument order.
            primaryService.fetchIncidents(incidentId, serviceId)
        }

    override suspend fun findByOwner(incidentId: String, serviceId: String): Result<Boolean> =
        withContext(dispatcher) {
            // findByOwner maps to fetchServices with the same arguments.
            primaryService.fetchServices(incidentId, serviceId)
        }
}
