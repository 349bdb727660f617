package com.evmelin.android.feature.session

/**
 * The account's launch state did not settle within the refresh's time limit (SessionRefresher).
 */
class AuthenticationTimeoutException(message: String) : Exception(message)
