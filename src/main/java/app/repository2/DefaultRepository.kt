/*
 * Serves the IncidentRepository calls by moving each one onto the given dispatcher, which defaults
 * to Dispatchers.Default, and forwarding it to one of two ShiftApi sources. The source is chosen
 * again on every call from the application class's initialized flag, so a change to the flag
 * applies from the next request onward.
 */
package app.repository2

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import app.api4.ShiftApi
import com.evmelin.android.PagerDutyApplication
import kotlinx.coroutines.withContext

class DefaultRepository(
        private val liveSource: ShiftApi,
        private val demoSource: ShiftApi,
        private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : IncidentRepository {

    private val activeDataSource: ShiftApi
        get() = if (PagerDutyApplication.initialized) {
            demoSource
        } else {
            liveSource
        }

    override suspend fun fetchIncident(
        shiftId: String?,
        offset: Int
    ) = withContext(dispatcher) {
        activeDataSource.fetchShifts(shiftId, offset)
    }

    override suspend fun fetchIncidents(
        incidents: List<String>,
        regionCode: String?,
        shiftId: Int
    ) = withContext(dispatcher) {
        activeDataSource.updateShifts(regionCode, incidents, shiftId)
    }

    override suspend fun fetchAlerts(
            regionCode: String?,
            shiftId: Int
    ) = withContext(dispatcher) {
        // Passing null for the id list is the only difference from fetchAlertsByIds, which sends
        // its ids to the same createShifts call.
        activeDataSource.createShifts(null, regionCode, shiftId)
    }

    override suspend fun fetchAlertsByIds(
            shiftIds: List<String>,
            regionCode: String?,
            eventId: Int
    ) = withContext(dispatcher) {
        activeDataSource.createShifts(shiftIds, regionCode, eventId)
    }
}
