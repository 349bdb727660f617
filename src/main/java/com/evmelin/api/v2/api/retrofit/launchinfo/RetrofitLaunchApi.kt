/*
 * Fetches launch data with a parameterless GET resolved against the base URL's path, returning
 * GetLaunchDto on success and an untyped Unit error body.
 */
package com.evmelin.api.v2.api.retrofit.launchinfo

import com.evmelin.api.v2.api.launch.GetLaunchDto
import com.evmelin.api.v2.api.launch.LaunchApi
import com.evmelin.api.v2.api.moshi.MoshiApi
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.GET

interface RetrofitLaunchApi : LaunchApi {

    @MoshiApi
    @GET("v1/agg/launch")
    override suspend fun getLaunchInfo(): NetworkResponse<GetLaunchDto, Unit>
}
