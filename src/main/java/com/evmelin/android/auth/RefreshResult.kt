package com.evmelin.android.auth

/**
 * The body of a refresh-token grant's response: the new access token and the new refresh token
 * (read by Gson with lower-case-with-underscores field naming).
 */
class RefreshResult(
    val accessToken: String? = null,
    val refreshToken: String? = null,
)
