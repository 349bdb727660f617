package com.evmelin.api.auth.retrofit

import com.evmelin.android.feature.auth.api.model.TokenRequestBodyDto
import com.evmelin.android.feature.auth.api.model.TokenResponseDto
import com.evmelin.api.auth.AuthApi
import com.haroldadmin.cnradapter.NetworkResponse
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The Retrofit requests of [AuthApi]; the token request sends its body as JSON, the token
 * revocation is a form post.
 */
interface RetrofitAuthApi : AuthApi {

    @POST("oauth/token")
    override suspend fun getToken(@Body body: TokenRequestBodyDto): NetworkResponse<TokenResponseDto, Unit>

    @FormUrlEncoded
    @POST("oauth/revoke")
    override suspend fun revokeToken(
        @Field("client_id") clientId: String,
        @Field("token") token: String
    ): NetworkResponse<Unit, Unit>
}
