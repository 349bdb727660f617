/*
 * Gets a user from the API on the computation scheduler and maps the outcome into a UserResult.
 * Subscribers receive either UserSuccess with the unwrapped user or, after the error is logged,
 * UserFailure instead of an error signal.
 */
package com.evmelin.android.ui.nux.notificationRulesTemplateSetup

import api.ApiProvider
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.common.RetrofitException
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.resources.User

/**
 * Fetches a single user through the API service.
 */
open class UserFetcher(
    private val apiProvider: ApiProvider,
    private val schedulers: SchedulerProvider
) {
    
    sealed class UserResult {
        data class UserSuccess(val user: User) : UserResult()
        /**
         * error is null when the failure was not a RetrofitException.
         */
        data class UserFailure(private val error: RetrofitException?) : UserResult()
    }
    
    open fun getUser(
        userId: String?,
        include: Array<String> = Include.none()
    ) = apiProvider.get()
        .getUser(userId!!, include)
        .subscribeOn(schedulers.computation())
        .map<UserResult> { userWrapper -> UserResult.UserSuccess(userWrapper.user) }
        .doOnError { e -> LogRouter.logApiError(e) }
        .onErrorReturn { e -> UserResult.UserFailure(e as? RetrofitException) }
}
