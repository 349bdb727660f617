package com.evmelin.android.ui.user.details

import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.resources.User

/**
 * What UserDetailsRepository reports for each action; UserDetailsViewModel folds them into its
 * state: [Canceled] while a load runs (the previous result no longer holds), then [Loaded] or [Error].
 */
sealed class UserDetailsResult {
    object Canceled : UserDetailsResult()

    data class Error(val error: Throwable) : UserDetailsResult()

    data class Loaded(val user: User, val items: List<OnCall>, val isExpanded: Boolean) : UserDetailsResult()
}
