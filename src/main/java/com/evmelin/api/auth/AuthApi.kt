package com.evmelin.api.auth

import com.haroldadmin.cnradapter.NetworkResponse

/**
 * The sign-in service's API: revoking a token of a client.
 */
interface AuthApi {

    suspend fun revokeToken(clientId: String, token: String): NetworkResponse<Unit, Unit>
}
