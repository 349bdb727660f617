package com.evmelin.api.v2.api.launch

import com.haroldadmin.cnradapter.NetworkResponse

/**
 * What the app loads when it starts for a signed-in account.
 */
interface LaunchApi {

    suspend fun getLaunchInfo(): NetworkResponse<GetLaunchDto, Unit>
}
