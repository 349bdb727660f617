/*
 * Maps SchedulesApi onto one aggregated schedules query under the base URL's path and two legacy
 * queries on the host-root /schedules path. Null arguments are left out of the query, while offset
 * and limit are always sent.
 */
package com.evmelin.api.v2.api.retrofit.schedules

import com.evmelin.api.v2.api.moshi.MoshiApi
import com.evmelin.api.v2.api.schedules.GetSchedulesDto
import com.evmelin.api.v2.api.schedules.GetSchedulesLegacyDto
import com.evmelin.api.v2.api.schedules.SchedulesApi
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The Retrofit requests of [SchedulesApi]. Array parameters go out as repeated name[] queries.
 */
interface RetrofitSchedulesApi : SchedulesApi {

    /**
     * includeLegacy is nullable: null leaves include_legacy out, while true or false goes out as
     * that text.
     */
    @MoshiApi
    @GET("v1/agg/schedules")
    override suspend fun getSchedules(
        @Query("query") query: String?,
        @Query("team_ids[]") teamIds: Array<String>?,
        @Query("include[]") include: Array<String>?,
        @Query("exclude[]") exclude: Array<String>?,
        @Query("include_legacy") includeLegacy: Boolean?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): NetworkResponse<GetSchedulesDto, Unit>

    @MoshiApi
    @GET("/schedules")
    override suspend fun getAllSchedulesLegacy(
        @Query("query") query: String?,
        @Query("include[]") include: Array<String>?,
        @Query("exclude[]") exclude: Array<String>?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): NetworkResponse<GetSchedulesLegacyDto, Unit>

    /**
     * Same path as getAllSchedulesLegacy, with team_ids[] added. Called with null or empty
     * teamIds, it sends the same request as that method.
     */
    @MoshiApi
    @GET("/schedules")
    override suspend fun getTeamSchedulesLegacy(
        @Query("query") query: String?,
        @Query("team_ids[]") teamIds: Array<String>?,
        @Query("include[]") include: Array<String>?,
        @Query("exclude[]") exclude: Array<String>?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): NetworkResponse<GetSchedulesLegacyDto, Unit>
}
