/*
 * Turns each UserSubscribersLoaded event into user load actions in the same way as the team
 * loader. switchMap keeps only the newest request, the user list API runs on the io scheduler with
 * no includes, and actions reach the reducer on the main thread.
 */
package com.evmelin.android.ui.incidentdetails.addsubscribers

import com.evmelin.api.v2.Include
import com.evmelin.api.v2.wrappers.UsersWrapper
import app.sections.UserListApi
import io.reactivex.Observable
import app.util.LogRouter
import app.util.SchedulerProvider

class SubscriberUsersLoader(
    private val usersApi: UserListApi,
    private val ioScheduler: SchedulerProvider
) {

    /**
     * Older requests are disposed when a newer user event arrives, so only the latest query's page
     * reaches the state.
     */
    fun loadUsers(actions: Observable<AddSubscribersEvent>): Observable<SubscriberLoadAction> {
        return actions.ofType(AddSubscribersEvent.UserSubscribersLoaded::class.java)
            .switchMap(::fetchUsers)
            .observeOn(ioScheduler.mainThread())
    }

    private fun fetchUsers(
        action: AddSubscribersEvent.UserSubscribersLoaded
    ): Observable<SubscriberLoadAction> = with(action) {
        // LoadingFinishedAction goes out before the response. A failed request (also a failure
        // building the API client) is logged and replaced by one NoOpAction, so the merged stream
        // keeps running.
        Observable.defer { usersApi.getUsers(query, null, Include.none(), page, PAGE_SIZE) }
            .subscribeOn(ioScheduler.io())
            .map { mapUsersResult(selected, it) }
            .startWith(SubscriberLoadAction.LoadingFinishedAction)
            .doOnError(::logError)
            .onErrorResumeNext(Observable.just(SubscriberLoadAction.NoOpAction))
    }

    /**
     * selected picks append over replace, and hasMore() becomes the state's loading flag, which
     * gates the next user load in emitLoadedEvents.
     */
    private fun mapUsersResult(selected: Boolean, result: UsersWrapper): SubscriberLoadAction {
        return when {
            !selected -> SubscriberLoadAction.UsersFetchedAction(result.users, result.hasMore())
            else -> SubscriberLoadAction.UsersMoreFetchedAction(result.users, result.hasMore())
        }
    }

    private fun logError(throwable: Throwable) {
        LogRouter.logApiError(throwable)
    }

    companion object {
        /**
         * Page size sent with every user request.
         */
        private const val PAGE_SIZE = 25
    }
}
