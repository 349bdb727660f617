package app.data3

import app.cachekeys.Fields
import app.customfields.CustomFieldsApi
import app.expiry.CacheApi
import app.lifecycle.flow.handleResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DataRepository(
    private val localStore: CustomFieldsApi,
    private val remoteStore: CustomFieldsApi,
    private val keyValueStore: CacheApi,
    private val ioContext: CoroutineDispatcher = Dispatchers.IO
) : CustomFieldsApi2 {

    override suspend fun fetchAndCache(
        fieldKey: String,
        ignoredRecords: List<String>
    ) = withContext(ioContext) {
        // The cache entry for this field key is written only inside handleResult on the local
        // fetch's result.
        localStore.fetch(fieldKey, ignoredRecords)
            .handleResult {
                // The key is Fields(fieldKey), so each field key keeps its own cache entry.
                keyValueStore.write(Fields(fieldKey), CacheApi.Strategy.zonedDateTimeToPacket)
            }
    }

    /**
     * Only localStore is queried here; remoteStore is not used.
     */
    override suspend fun getCustomFieldsForType(type: String, subtype: String) =
        withContext(ioContext) {
            localStore.getCustomFieldsForType(type, subtype)
        }

}
