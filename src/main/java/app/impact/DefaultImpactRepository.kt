package app.impact

import app.impactsource.ImpactedServicesDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Each call switches to the injected dispatcher, so callers may run it from any coroutine context.
 */
internal class DefaultImpactRepository(
    private val primaryService: ImpactedServicesDataSource,
    private val fallbackService: ImpactedServicesDataSource,
    private val dispatcher: CoroutineDispatcher = Dispatchers.a()
) : ImpactedServicesApi {

    /**
     * The result from primaryService is returned as is, with no mapping or retry.
     */
    override suspend fun getImpactedBusinessServices(id: String): AppAsyncResult<List<ImpactedBusinessServiceWrapper>> =
        withContext(dispatcher) {
            primaryService.getImpactedBusinessServices(id)
        }

    override suspend fun associateIncident(incidentId: String, serviceId: String): AppAsyncResult<List<IncidentWrapper>> =
        withContext(dispatcher) {
            primaryService.fetchIncidents(incidentId, serviceId)
        }

    override suspend fun dissociateIncident(incidentId: String, serviceId: String): AppAsyncResult<List<ServiceWrapper>> =
        withContext(dispatcher) {
            primaryService.fetchServices(incidentId, serviceId)
        }
}
