/*
 * Maps SyncActionsApi onto a POST with no body that runs one action of a sync. Both ids are
 * URL-encoded into a path under the base URL's path.
 */
package com.evmelin.api.v2.api.retrofit.syncactions

import com.evmelin.api.v2.api.moshi.MoshiApi
import com.evmelin.api.v2.api.syncactions.SyncActionsApi
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The Retrofit requests of [SyncActionsApi].
 */
interface RetrofitSyncActionsApi : SyncActionsApi {

    /**
     * parameters travels as a single URL-encoded query value, not as a request body.
     */
    @MoshiApi
    @POST("v1/agg/sync_actions/{sync_id}/actions/{action_id}")
    override suspend fun invokeSyncAction(
        @Path("sync_id") syncId: String,
        @Path("action_id") actionId: String,
        @Query("parameters") parameters: String
    ): NetworkResponse<Unit, Unit>
}
