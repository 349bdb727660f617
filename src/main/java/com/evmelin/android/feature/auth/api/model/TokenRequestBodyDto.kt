package com.evmelin.android.feature.auth.api.model

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * The body of a token request of the sign-in service: an authorization code exchanged for tokens,
 * with the PKCE code verifier and the redirect address the code was issued for.
 */
data class TokenRequestBodyDto(
    @Json(name = "code") @SerializedName("code") val code: String,
    @Json(name = "grant_type") @SerializedName("grant_type") val grantType: String,
    @Json(name = "client_id") @SerializedName("client_id") val clientId: String,
    @Json(name = "code_verifier") @SerializedName("code_verifier") val codeVerifier: String,
    @Json(name = "redirect_uri") @SerializedName("redirect_uri") val redirectUri: String
)
