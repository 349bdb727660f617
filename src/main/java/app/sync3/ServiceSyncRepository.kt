package app.sync3

import app.cache8.FeatureSettingWriter
import app.cache8.FeatureStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Every call runs on the injected dispatcher before it reaches its source.
 */
class ServiceSyncRepository(
    private val serviceSource: FeatureSettingWriter,
    private val incidentSource: FeatureStore,
    private val fallbackServiceSource: FeatureSettingWriter,
    private val fallbackIncidentSource: FeatureStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.a()
) : RemoteServiceApi {

    override suspend fun fetchIncident(id: String): AppAsyncResult<List<FeatureEntry>> =
        withContext(dispatcher) {
            incidentSource.fetchFlag(id)
        }

    /**
     * The id and fields are passed to updateFlag unchanged and in the same order.
     */
    override suspend fun updateIncidents(
        id: String,
        fields: List<FeatureFieldUpdate>
    ): AppAsyncResult<Nothing> = withContext(dispatcher) {
        incidentSource.updateFlag(id, fields)
    }

    /**
     * The serviceId and incidentId keep their order when passed to fetchSetting.
     */
    override suspend fun syncService(serviceId: String, incidentId: String): AppAsyncResult<List<FeatureSettingEntry>> =
        withContext(dispatcher) {
            serviceSource.fetchSetting(serviceId, incidentId)
        }
}
