/*
 * Runs schedule searches against a remote SchedulesApi and turns each response into a page of
 * schedule summaries. Each method switches to the injected dispatcher, gets an API instance from
 * the provider and calls one endpoint. Every call asks for escalation policies and users, with a
 * page size of 25, and converts the success value. fetchShifts and updateShifts use the legacy
 * endpoints with legacyConverter, while createShifts uses the newer endpoint with converter.
 */
package app.api4

import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.PagedItems
import app.lifecycle.flow.mapResult
import app.lifecycle.flow.withApi
import app.schedules.mapping.ScheduleSummary
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.api.schedules.GetSchedulesDto
import com.evmelin.api.v2.api.schedules.GetSchedulesLegacyDto
import com.evmelin.api.v2.api.schedules.SchedulesApi
import enums.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO but can be supplied by the caller, since every request
 * runs inside withContext on it.
 */
class RemoteScheduleSearch(
    private val apiProvider: ApiProvider2<SchedulesApi>,
    private val legacyConverter: Mapper<GetSchedulesLegacyDto, PagedItems<ScheduleSummary>?>,
    private val converter: Mapper<GetSchedulesDto, PagedItems<ScheduleSummary>?>,
    private val context: CoroutineDispatcher = Dispatchers.IO
) : ShiftApi {
    override suspend fun fetchShifts(query: String?, position: Int) =
        withContext(context) {
            withApi(apiProvider.get()) {
                it.getAllSchedulesLegacy(
                    query,
                    null,
                    Include.from(Include.ESCALATION_POLICIES, Include.USERS),
                    position,
                    25
                ).mapResult { legacyConverter.map(it) }
            }
        }

    override suspend fun updateShifts(query: String?, multiTeamFilters: List<String>?, position: Int) =
        withContext(context) {
            withApi(apiProvider.get()) {
                // This requires a non-null multiTeamFilters, because the !! below throws
                // NullPointerException on a null list.
                it.getTeamSchedulesLegacy(
                    query,
                    multiTeamFilters!!.toTypedArray(),
                    null,
                    Include.from(Include.ESCALATION_POLICIES, Include.USERS),
                    position,
                    25
                ).mapResult { legacyConverter.map(it) }
            }
        }

    override suspend fun createShifts(multiTeamFilters: List<String>?, query: String?, position: Int) =
        withContext(context) {
            withApi(apiProvider.get()) {
                // Unlike updateShifts, a null team filter is passed through as a null array
                // instead of throwing.
                it.getSchedules(
                    query,
                    multiTeamFilters?.toTypedArray(),
                    null,
                    Include.from(Include.ESCALATION_POLICIES, Include.USERS),
                    true,
                    position,
                    25
                ).mapResult { converter.map(it) }
            }
        }
}
