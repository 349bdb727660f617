/*
 * Turns each TeamSubscribersLoaded event into team load actions for the add-subscribers reducer.
 * loadTeams filters the event stream and switchMaps each event to fetchTeams. fetchTeams calls the
 * team list API on the io scheduler and maps the response by the event's selected flag, and the
 * results are observed on the main thread.
 */
package com.evmelin.android.ui.incidentdetails.addsubscribers

import com.evmelin.api.v2.wrappers.TeamsWrapper
import app.sections.TeamListApi
import io.reactivex.Observable
import app.util.LogRouter
import app.util.SchedulerProvider

class SubscriberTeamsLoader(
    private val teamsApi: TeamListApi,
    private val ioScheduler: SchedulerProvider
) {

    /**
     * switchMap disposes the previous request when a newer event arrives, so a stale page cannot
     * land after a fresh one.
     */
    fun loadTeams(actions: Observable<AddSubscribersEvent>): Observable<SubscriberLoadAction> {
        return actions.ofType(AddSubscribersEvent.TeamSubscribersLoaded::class.java)
            .switchMap(::fetchTeams)
            .observeOn(ioScheduler.mainThread())
    }

    private fun fetchTeams(
        action: AddSubscribersEvent.TeamSubscribersLoaded
    ): Observable<SubscriberLoadAction> = with(action) {
        // LoadingStartedAction goes out before the response. A failed request (also a failure
        // building the API client) is logged and replaced by one NoOpAction, so the merged stream
        // keeps running.
        Observable.defer { teamsApi.getTeams(query, page, PAGE_SIZE) }
            .subscribeOn(ioScheduler.io())
            .map { mapTeamsResult(selected, it) }
            .startWith(SubscriberLoadAction.LoadingStartedAction)
            .doOnError(::logError)
            .onErrorResumeNext(Observable.just(SubscriberLoadAction.NoOpAction))
    }

    /**
     * An unselected event replaces the team list, while a selected one appends this page to it.
     */
    private fun mapTeamsResult(selected: Boolean, result: TeamsWrapper): SubscriberLoadAction {
        return when {
            !selected -> SubscriberLoadAction.TeamsFetchedAction(result.teams, result.more)
            else -> SubscriberLoadAction.TeamsMoreFetchedAction(result.teams, result.more)
        }
    }

    private fun logError(throwable: Throwable) {
        LogRouter.logApiError(throwable)
    }

    companion object {
        private const val PAGE_SIZE = 25
    }
}
