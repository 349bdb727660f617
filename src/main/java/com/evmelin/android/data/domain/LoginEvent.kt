package com.evmelin.android.data.domain

/**
 * The state of an account login started from the accounts list (AccountsFragment's
 * getLoginStateObservable): started when the sign-in screen opens, finished when it is over.
 */
sealed class LoginEvent {
    object Started : LoginEvent()

    object Finished : LoginEvent()
}
