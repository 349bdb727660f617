package app.oncalls

import app.lifecycle.flow.Account2
import app.lifecycle.flow.ApiError.ExceptionBase
import app.lifecycle.flow.PagedItems
import app.lifecycle.flow.Result
import app.lifecycle.flow.Result.Failure
import app.lifecycle.flow.flatMapResult
import app.lifecycle.flow.mapResult
import app.link.Endpoint
import app.oncall.OnCall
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

class OnCallsRepository(
    private val apiProvider: Account2,
    private val onCallMapper: Mapper<GetOnCallsDto, PagedItems<OnCall>>,
    private val onCallV2Mapper: Mapper<GetOnCallsDto, PagedItems<OnCall>>,
    private val shiftMapper: Mapper<GetOnCallShiftsDto, Slot>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : CacheState {
    /**
     * Runs the request and the mapping on dispatcher, which is Dispatchers.IO unless another one
     * is passed in. Results go through onCallV2Mapper, not onCallMapper.
     */
    override suspend fun fetchOnCallsV2(
        endpoint: Endpoint,
        escalationPolicyId: String,
        since: DateTime,
        until: DateTime,
        limit: Int,
        offset: Int
    ): Result<PagedItems<OnCall>> = withContext(dispatcher) {
        // The query covers one escalation policy, paged by limit and offset.
        flatMapResult(apiProvider.getApi(endpoint)) { api: OnCallsApi ->
            try {
                // A ClassCastException thrown anywhere in this try, including by the mapper, comes
                // back as a Failure. Any other exception still propagates.
                mapResult(
                    api.getAllOnCallsV2(
                        escalationPoliciesIds = arrayOf(escalationPolicyId),
                        since = since,
                        until = until,
                        include = Include.from(Include.PRIVILEGES, Include.SCHEDULES),
                        limit = limit,
                        offset = offset

                    )
                ) { response -> mapOnCallV2(response) }
            } catch (ex: ClassCastException) {
                Failure(ExceptionBase(ex))
            }
        }
    }

    override suspend fun fetchOnCalls(
        endpoint: Endpoint,
        escalationPolicyId: String,
        since: DateTime,
        until: DateTime,
        limit: Int,
        offset: Int
    ): Result<PagedItems<OnCall>> = withContext(dispatcher) {
        flatMapResult(apiProvider.getApi(endpoint)) { api: OnCallsApi ->
            try {
                mapResult(
                    api.getAllOnCalls(
                        escalationPoliciesIds = arrayOf(escalationPolicyId),
                        since = since,
                        until = until,
                        limit = limit,
                        offset = offset

                    )
                ) { response -> mapOnCall(response) }
            } catch (ex: ClassCastException) {
                Failure(ExceptionBase(ex))
            }
        }
    }

    override suspend fun fetchOnCallShifts(
        endpoint: Endpoint,
        schedulesIds: List<String>?,
        usersIds: List<String>?,
        since: OffsetDateTime,
        until: OffsetDateTime,
        timeZone: String?
    ): Result<Slot> = withContext(dispatcher) {
        // Unlike the on-call fetches, nothing here catches ClassCastException, so one thrown by
        // the call or by shiftMapper reaches the caller.
        flatMapResult(apiProvider.getApi(endpoint)) { api: OnCallsApi ->
            mapResult(
                api.getOnCallShifts(
                    schedulesIds?.toTypedArray(),
                    usersIds?.toTypedArray(),
                    since,
                    until,
                    timeZone
                )
            ) { response -> mapShift(response) }
        }
    }

    private fun mapShift(response: GetOnCallShiftsDto): Slot = shiftMapper.map(response)

    private fun mapOnCall(response: GetOnCallsDto): PagedItems<OnCall> = onCallMapper.map(response)

    private fun mapOnCallV2(response: GetOnCallsDto): PagedItems<OnCall> =
        onCallV2Mapper.map(response)
}
