/*
 * Removes OAuth delegations with one bodiless DELETE that carries user_id and type as query
 * parameters. Because both success and error bodies are Unit, callers learn only the outcome kind.
 */
package com.evmelin.api.v2.api.retrofit.oathdelegation

import com.evmelin.api.v2.api.moshi.MoshiApi
import com.evmelin.api.v2.api.oauthdelegation.OAuthDelegationApi
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.DELETE
import retrofit2.http.Query

interface RetrofitOAuthDelegationApi : OAuthDelegationApi {

    @MoshiApi
    @DELETE("oauth_delegations")
    override suspend fun deleteAllOAuthDelegations(
        @Query("user_id") userId: String,
        @Query("type") type: String
    ): NetworkResponse<Unit, Unit>
}
