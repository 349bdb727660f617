/*
 * Maps record reads and writes onto a flag store, and switches each call to ioContext, which is
 * Dispatchers.IO unless another dispatcher is injected.
 */
package app.records

import app.cache4.FlagStore
import app.incidents.labels.IncidentSource as SourceId
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RecordRepository(
    private val recordStore: FlagStore,
    private val ioContext: CoroutineDispatcher = Dispatchers.IO
) : IncidentRepository {

    override suspend fun fetchRecord(
        id: SourceId,
        source: String
    ) = withContext(ioContext) {
        // The source string becomes the flag lookup's second argument, and the result is returned
        // as is.
        recordStore.getFlag(id, source)
    }

    override suspend fun storeRecord(
        id: SourceId,
        record: String
    ) = withContext(ioContext) {
        // Stores the record string as the flag for id.
        recordStore.setFlag(id, record)
    }

}
