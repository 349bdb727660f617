package com.evmelin.android.feature.auth.api.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * The sign-in service's answer to a token request: the access and refresh tokens, and the ID token
 * whose claims name the account (app.auth.token.TokenResponseMapper reads them).
 */
data class TokenResponseDto(
    @Json(name = "access_token") @SerializedName("access_token") val accessToken: String,
    @Json(name = "refresh_token") @SerializedName("refresh_token") val refreshToken: String,
    @Json(name = "id_token") @SerializedName("id_token") val idToken: String
)
