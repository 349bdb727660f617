/*
 * Maps OnCallsApi onto three GET queries: on-call entries from the host-root /oncalls path or from
 * v1/agg/oncalls under the base URL, and on-call shifts over a time range. Each array argument is
 * sent as one repeated name[] parameter per element, and a null argument is left out of the query.
 */
package com.evmelin.api.v2.api.retrofit.oncall

import com.evmelin.api.v2.api.moshi.MoshiApi
import com.evmelin.api.v2.api.oncalls.GetOnCallShiftsDto
import com.evmelin.api.v2.api.oncalls.GetOnCallsDto
import com.evmelin.api.v2.api.oncalls.OnCallsApi
import com.haroldadmin.cnradapter.NetworkResponse
import java.time.OffsetDateTime
import org.joda.time.DateTime
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Retrofit requests of [OnCallsApi]. Array parameters go out as repeated name[] queries.
 */
interface RetrofitOnCallsApi : OnCallsApi {

    /**
     * offset and limit are Ints, so they are always sent, even as 0. since and until become text
     * through a registered string converter or, failing that, toString().
     */
    @MoshiApi
    @GET("/oncalls")
    override suspend fun getAllOnCalls(
        @Query("team_ids[]") teamIds: Array<String>?,
        @Query("user_ids[]") userIds: Array<String>?,
        @Query("escalation_policy_ids[]") escalationPolicyIds: Array<String>?,
        @Query("schedule_ids[]") scheduleIds: Array<String>?,
        @Query("since") since: DateTime?,
        @Query("until") until: DateTime?,
        @Query("include[]") include: Array<String>?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): NetworkResponse<GetOnCallsDto, Unit?>

    /**
     * Same parameters as getAllOnCalls; only the path differs. With a base URL whose path is p/,
     * that call goes to /oncalls at the host root and this one goes to p/v1/agg/oncalls.
     */
    @MoshiApi
    @GET("v1/agg/oncalls")
    override suspend fun getAllOnCallsV2(
        @Query("team_ids[]") teamIds: Array<String>?,
        @Query("user_ids[]") userIds: Array<String>?,
        @Query("escalation_policy_ids[]") escalationPolicyIds: Array<String>?,
        @Query("schedule_ids[]") scheduleIds: Array<String>?,
        @Query("since") since: DateTime?,
        @Query("until") until: DateTime?,
        @Query("include[]") include: Array<String>?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): NetworkResponse<GetOnCallsDto, Unit?>

    /**
     * Here the range bounds and the time zone are non-null, so every request carries since, until
     * and time_zone.
     */
    @MoshiApi
    @GET("v1/agg/oncall_shifts")
    override suspend fun getOnCallShifts(
        @Query("user_ids[]") userIds: Array<String>?,
        @Query("schedule_ids[]") scheduleIds: Array<String>?,
        @Query("since") since: OffsetDateTime,
        @Query("until") until: OffsetDateTime,
        @Query("time_zone") timeZone: String
    ): NetworkResponse<GetOnCallShiftsDto, Unit?>
}
