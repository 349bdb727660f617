package com.evmelin.api.auth

import com.evmelin.android.feature.auth.api.model.TokenRequestBodyDto
import com.evmelin.android.feature.auth.api.model.TokenResponseDto
import com.haroldadmin.cnradapter.NetworkResponse

/**
 * The sign-in service's API: exchanging an authorization code for tokens, revoking a token of a
 * client.
 */
interface AuthApi {

    suspend fun getToken(body: TokenRequestBodyDto): NetworkResponse<TokenResponseDto, Unit>

    suspend fun revokeToken(clientId: String, token: String): NetworkResponse<Unit, Unit>
}
