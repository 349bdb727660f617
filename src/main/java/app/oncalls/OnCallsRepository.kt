/*
 * Fetches on-call data for one endpoint and turns the API's DTOs into domain results. Each public
 * method switches to dispatcher, then loads an OnCallsApi for the endpoint through account. Inside
 * flatMapResult on that load result, it calls one API operation. mapResult then hands the response
 * to one of three injected mappers, through the private helpers at the bottom. The class holds no
 * mutable state, so calls need no particular order.
 */
package app.oncalls

import app.lifecycle.flow.Account2
import app.lifecycle.flow.Failure.ExceptionBase
import app.lifecycle.flow.PagedItems
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapResult
import app.lifecycle.flow.mapResult
import app.link.Endpoint
import app.oncall.OnCallWindow
import app.oncall.OnCallWindowBase
import app.oncall.Slot
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.api.oncalls.GetOnCallShiftsDto
import com.evmelin.api.v2.api.oncalls.GetOnCallsDto
import com.evmelin.api.v2.api.oncalls.OnCallsApi
import enums.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.joda.time.DateTime
import java.time.OffsetDateTime

/**
 * Two mappers read the same GetOnCallsDto: mapper builds OnCallWindow pages for fetchCountInRange,
 * and onCallV2Mapper builds OnCallWindowBase pages for fetchInRange.
 */
class OnCallsRepository(
    private val account: Account2<Endpoint, OnCallsApi>,
    private val mapper: Mapper<GetOnCallsDto, PagedItems<OnCallWindow>>,
    private val onCallV2Mapper: Mapper<GetOnCallsDto, PagedItems<OnCallWindowBase>>,
    private val shiftMapper: Mapper<GetOnCallShiftsDto, Slot>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : EventSource {
    /**
     * Runs the request and the mapping on dispatcher, which is Dispatchers.IO unless another one
     * is passed in. Results go through onCallV2Mapper, not mapper.
     */
    override suspend fun fetchInRange(
        endpoint: Endpoint,
        escalationPolicyId: String,
        since: DateTime,
        until: DateTime,
        offset: Int,
        limit: Int
    ): Result<PagedItems<OnCallWindowBase>> = withContext(dispatcher) {
        account.load(endpoint).flatMapResult { api: OnCallsApi ->
            try {
                // The single policy id is wrapped in a one-element array, so a page covers only
                // that policy. Privileges and schedules are requested as includes, which the call
                // at getAllOnCalls does not ask for.
                api.getAllOnCallsV2(
                    escalationPolicyIds = arrayOf(escalationPolicyId),
                    since = since,
                    until = until,
                    include = Include.from(Include.PRIVILEGES, Include.SCHEDULES),
                    limit = limit,
                    offset = offset
                ).mapResult { response -> mapOnCallV2(response) }
            } catch (ex: ClassCastException) {
                // The try spans both the request and the mapping, so a ClassCastException from
                // either becomes a Failure; any other exception leaves withContext uncaught.
                Result.Failure(ExceptionBase(ex))
            }
        }
    }

    /**
     * Same flow and paging arguments as fetchInRange, but it calls getAllOnCalls with no includes
     * and maps through mapper.
     */
    override suspend fun fetchCountInRange(
        endpoint: Endpoint,
        escalationPolicyId: String,
        since: DateTime,
        until: DateTime,
        offset: Int,
        limit: Int
    ): Result<PagedItems<OnCallWindow>> = withContext(dispatcher) {
        account.load(endpoint).flatMapResult { api: OnCallsApi ->
            try {
                api.getAllOnCalls(
                    escalationPolicyIds = arrayOf(escalationPolicyId),
                    since = since,
                    until = until,
                    limit = limit,
                    offset = offset
                ).mapResult { response -> mapOnCall(response) }
            } catch (ex: ClassCastException) {
                Result.Failure(ExceptionBase(ex))
            }
        }
    }

    /**
     * The id lists are copied to arrays for the API, and timeZone is passed on unchanged. There is
     * no ClassCastException catch here, so such an exception reaches the caller.
     */
    override suspend fun fetchByTimestamps(
        endpoint: Endpoint,
        schedulesIds: List<String>,
        usersIds: List<String>,
        since: OffsetDateTime,
        until: OffsetDateTime,
        timeZone: String
    ): Result<Slot> = withContext(dispatcher) {
        account.load(endpoint).flatMapResult { api: OnCallsApi ->
            api.getOnCallShifts(
                scheduleIds = schedulesIds.toTypedArray(),
                userIds = usersIds.toTypedArray(),
                since = since,
                until = until,
                timeZone = timeZone
            ).mapResult { response -> mapShift(response) }
        }
    }

    /**
     * Runs inside mapResult, so it only sees responses the API call produced.
     */
    private fun mapShift(response: GetOnCallShiftsDto): Slot = shiftMapper.map(response)

    private fun mapOnCall(response: GetOnCallsDto): PagedItems<OnCallWindow> = mapper.map(response)

    private fun mapOnCallV2(response: GetOnCallsDto): PagedItems<OnCallWindowBase> =
        onCallV2Mapper.map(response)
}
