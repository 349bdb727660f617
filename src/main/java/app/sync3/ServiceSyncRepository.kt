/*
 * Implements RemoteServiceApi over a feature store and a setting writer. Each call moves onto the
 * injected dispatcher, which is Dispatchers.Default by default, and returns the source's Result
 * unchanged. fetchOne and fetchList go to the incident store, and fetchPair goes to the primary
 * setting writer.
 */
package app.sync3

import app.cache8.FeatureSettingWriter
import app.cache8.FeatureStore
import app.lifecycle.flow.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceSyncRepository(
    private val serviceSource: FeatureSettingWriter,
    private val incidentSource: FeatureStore,
    private val fallbackServiceSource: FeatureSettingWriter,
    private val fallbackIncidentSource: FeatureStore,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : RemoteServiceApi {

    override suspend fun fetchOne(id: String): Result<List<String>> =
        withContext(dispatcher) {
            incidentSource.fetchFlag(id)
        }

    /**
     * Writes rather than reads: the fields go to updateFlag, so only a Result<Unit> comes back.
     */
    override suspend fun fetchList(
        id: String,
        fields: List<String>
    ): Result<Unit> = withContext(dispatcher) {
        incidentSource.updateFlag(id, fields)
    }

    override suspend fun fetchPair(serviceId: String, incidentId: String): Result<List<Any?>> =
        withContext(dispatcher) {
            // serviceId is passed first and incidentId second, in the same order as this method's
            // own parameters.
            serviceSource.fetchSetting(serviceId, incidentId)
        }
}
