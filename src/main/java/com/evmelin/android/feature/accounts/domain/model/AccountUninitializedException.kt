package com.evmelin.android.feature.accounts.domain.model

/**
 * Thrown (or carried by a failure) when the data of the signed-in account is asked for while no
 * account is set up yet.
 */
class AccountUninitializedException : IllegalStateException()
