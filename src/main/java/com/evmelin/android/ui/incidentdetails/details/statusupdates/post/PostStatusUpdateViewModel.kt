/*
 * Turns a stream of post-screen intents into a stream of ImpactedServicesParams view states.
 * processIntents subscribes once and maps each intent to a PostResult: Load and Search make a
 * network call, while Refresh produces a result at once. reduceResult folds each result into the
 * previous state on the background scheduler, and the new state is pushed to stateRelay on the
 * main thread, where states() exposes it. The subtitle combines recipient counts, gated by a
 * feature flag, with a count of impacted business services.
 */
package com.evmelin.android.ui.incidentdetails.details.statusupdates.post

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.api3.ApiService
import com.evmelin.android.R
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.wrappers.StatusUpdatesRequestWrapper
import com.evmelin.api.v2.wrappers.businessvisibility.ImpactedServicesWrapper
import app.incident.actions3.Feature
import app.remoteconfig.FeatureFlags
import io.reactivex.Observable
import app.incident.ui2.BaseViewModel
import app.util.LogRouter
import app.util.SchedulerProvider
import ui.subscribe.ImpactedServicesParams
import app.strings.caQMZ7

class PostStatusUpdateViewModel(
    private val repository: ApiService,
    private val resources: Resources,
    private val featureFlags: FeatureFlags,
    private val schedulers: SchedulerProvider
) : BaseViewModel() {

    /**
     * Seed for scan, so it is emitted before any intent: no label, not visible, an empty services
     * wrapper and no error description.
     */
    private val initialState = ImpactedServicesParams(null, false, ImpactedServicesWrapper(emptyList()), null)

    /**
     * Read-only view of stateRelay; the cast relies on processIntents pushing only
     * ImpactedServicesParams into the relay.
     */
    fun states(): Observable<ImpactedServicesParams> = stateRelay.hide().cast(ImpactedServicesParams::class.java)

    // Maps each intent to results and folds them into view states.
    fun processIntents(intents: Observable<PostIntent>) {
        // Adding the subscription to disposables ties it to the view model's lifetime. flatMap
        // merges inner streams, so overlapping requests reach scan in completion order, not intent
        // order. Network errors become Failure results upstream, so the error handler here only
        // sees reducer or relay errors, and those end the stream.
        disposables.add(
            intents.flatMap(::mapIntentToAction)
                .observeOn(schedulers.background())
                .scan(initialState, ::reduceResult)
                .observeOn(schedulers.mainThread())
                .subscribe(stateRelay::onNext, LogRouter::logApiError)
        )
    }

    /**
     * Load and Search run on the computation scheduler. Any error is logged and turned into a
     * Failure holding its localized message, which keeps the outer stream alive. Refresh emits a
     * single result at once.
     */
    private fun mapIntentToAction(intent: PostIntent): Observable<PostResult> {
        return when (intent) {
            is PostIntent.Load ->
                (repository.fetchById(intent.id) as Observable<ImpactedServicesWrapper>)
                    .subscribeOn(schedulers.computation())
                    .map { toLoadSuccess(intent, it) }
                    .doOnError(LogRouter::logApiError)
                    .onErrorReturn(::toLoadFailure)

            is PostIntent.Search -> (repository.search(intent.query, intent.filter) as Observable<StatusUpdatesRequestWrapper>)
                .subscribeOn(schedulers.computation())
                .map(::toActionSuccess)
                .doOnError(LogRouter::logApiError)
                .onErrorReturn(::toActionFailure)

            is PostIntent.Refresh -> Observable.just(PostResult.Refreshed(intent.subscribers))
        }
    }

    /**
     * Loaded replaces the wrapper and rebuilds the label. Refreshed rebuilds the label from the
     * new subscribers but keeps the stored wrapper. ActionSuccess marks the state visible. These
     * three clear the description, while Failure only sets it and leaves every other field
     * unchanged.
     */
    private fun reduceResult(state: ImpactedServicesParams, result: PostResult): ImpactedServicesParams {
        return when (result) {
            is PostResult.Loaded -> state.copy(
                label = buildSubtitle(result.subscribers, result.wrapper),
                description = null,
                servicesWrapper = result.wrapper
            )
            is PostResult.Refreshed -> state.copy(
                label = buildSubtitle(result.subscribers, state.servicesWrapper),
                description = null
            )
            is PostResult.ActionSuccess -> state.copy(
                visible = true,
                label = state.label,
                description = null
            )
            is PostResult.Failure -> state.copy(description = result.message)
        }
    }

    private fun buildSubtitle(subscribers: List<SubscriberRequest>, serviceWrapper: ImpactedServicesWrapper): String {
        val finalSubtitle: String
        // With the flag off, the recipient part is always the null-selection text, whatever the
        // subscribers are.
        if (featureFlags.isEnabled(Feature.STATUS_UPDATE_RECIPIENTS)) {
            finalSubtitle = when {
                subscribers.isEmpty() -> resources.getString(R.string.null_selection)
                else -> {
                    // Example: two team entries sharing one team id plus one solo user give one
                    // team and one user.
                    val numberOfTeams = countTeams(subscribers)
                    val numberOfUsers = countSoloUsers(subscribers)
                    val teamSubtitle = resources.getQuantityString(R.plurals.number_of_teams, numberOfTeams, numberOfTeams)
                    val usersSubtitle = resources.getQuantityString(R.plurals.number_of_users_and, numberOfUsers, numberOfUsers)
                    resources.getString(R.string.services_subtitle, teamSubtitle, usersSubtitle)
                }
            }
        } else {
            finalSubtitle = resources.getString(R.string.null_selection)
        }
        // An empty business-service list shows as all services, not as none.
        val serviceSubtitle = when {
            serviceWrapper.businessServices.isEmpty() -> resources.getString(R.string.all_services)
            else -> resources.getQuantityString(R.plurals.number_of_services, serviceWrapper.businessServices.size, serviceWrapper.businessServices.size)
        }

        // The recipient part and the service part are joined by the string returned from fwH5g0.
        return "$finalSubtitle${caQMZ7.fwH5g0("jVBi")}$serviceSubtitle"
    }

    /**
     * Several non-solo entries with the same subscriberTeamId count as one team.
     */
    private fun countTeams(recipients: List<SubscriberRequest>) =
        recipients.filter { !it.isSoloUser }.map { it.subscriberTeamId }.distinct().count()

    /**
     * Solo users are not deduplicated, so every solo entry counts.
     */
    private fun countSoloUsers(recipients: List<SubscriberRequest>) =
        recipients.filter { it.isSoloUser }.count()

    private fun toActionSuccess(response: StatusUpdatesRequestWrapper): PostResult = PostResult.ActionSuccess

    private fun toActionFailure(e: Throwable) = PostResult.Failure(e.localizedMessage)

    private fun toLoadSuccess(intent: PostIntent.Load, wrapper: ImpactedServicesWrapper): PostResult =
        PostResult.Loaded(intent.subscribers, wrapper)

    private fun toLoadFailure(e: Throwable) = PostResult.Failure(e.localizedMessage)

    /**
     * Lets ViewModelProvider build this view model with its constructor dependencies.
     */
    class ViewModelFactory(
        private val repository: ApiService,
        private val resources: Resources,
        private val featureFlags: FeatureFlags,
        private val schedulers: SchedulerProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        // Ignores modelClass and always returns this view model through an unchecked cast to T.
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return PostStatusUpdateViewModel(repository, resources, featureFlags, schedulers) as T
        }
    }
}
