/*
 * Routes custom-field reads and updates to the local store, switching each call to ioContext,
 * which is Dispatchers.IO unless another dispatcher is injected. After a local update,
 * handleResult on the update's result is where the key-value cache entry for that field key gets
 * refreshed.
 */
package app.data3

import app.attribute.AttributeValue
import app.customfields.CustomFieldsSource as CustomFieldsApi
import app.expiry.CacheApi
import app.identifier.Identifier as Fields
import app.lifecycle.flow.onSuccess as handleResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DataRepository(
    private val localStore: CustomFieldsApi,
    private val remoteStore: CustomFieldsApi,
    private val keyValueStore: CacheApi,
    private val ioContext: CoroutineDispatcher = Dispatchers.IO
) : CustomFieldsApi2 {

    /**
     * The local store is written first, and the value returned is whatever handleResult yields for
     * that write's result.
     */
    override suspend fun fetchAndCache(
        fieldKey: String,
        ignoredRecords: List<AttributeValue>
    ) = withContext(ioContext) {
        // The cache entry for this field key is refreshed only inside handleResult on the local
        // save's result.
        localStore.updateCustomFields(fieldKey, ignoredRecords)
            .handleResult {
                // Uses the same fieldKey that was just written, wrapped as Fields, so the
                // refreshed entry matches the updated field.
                keyValueStore.refresh(Fields(fieldKey), true)
            }
    }

    /**
     * Reads go only to the local store, with type and subtype passed through unchanged.
     */
    override suspend fun getCustomFieldsForType(type: String, subtype: String) =
        withContext(ioContext) {
            localStore.getCustomFieldsForType(type, subtype)
        }

}
