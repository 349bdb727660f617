/*
 * Drives the escalate-incident screen as one reactive loop. User intents are merged with timed
 * reload intents, which flow only while the session is connected. mapIntent turns each intent into
 * EscalateState changes from the policy loader or the incident updater. reduceState folds those
 * changes into EscalateUiState values that are pushed to stateRelay. currentIncidentId,
 * escalationLevel and initialLoad are shared between the intent mapping, the reducer and the
 * polling tick, so each poll reloads the incident selected last.
 */
package com.evmelin.android.ui.incidentdetails.escalateincident

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiProvider
import app.chain.Session
import app.incident.ui2.BaseViewModel
import app.model8.ShiftAssignees
import app.state.EscalateUiState
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsCategory
import app.util.Analytics.AnalyticsProperty
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.android.R
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.wrappers.IncidentWrapper
import com.segment.analytics.Properties
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import app.strings.caQMZ7

class EscalateIncidentViewModel(
        private val schedulers: IncidentSources,
        private val sessionProvider: ApiProvider,
        private val policyLoader: EscalationPolicyLoader,
        private val incidentUpdateUpdater: IncidentUpdater
) : BaseViewModel() {

    /**
     * Ignores modelClass and always builds an EscalateIncidentViewModel from the four held
     * dependencies.
     */
    class ViewModelFactory(
            private val schedulers: IncidentSources,
            private val sessionProvider: ApiProvider,
            private val policyLoader: EscalationPolicyLoader,
            private val incidentUpdater: IncidentUpdater
    ) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return EscalateIncidentViewModel(schedulers, sessionProvider, policyLoader, incidentUpdater) as T
        }
    }

    /**
     * Keeps the same dependencies so that create() can build a fresh ViewModelFactory on demand.
     */
    class ViewModelProvider2(
            private val schedulers: IncidentSources,
            private val sessionProvider: ApiProvider,
            private val policyLoader: EscalationPolicyLoader,
            private val incidentUpdater: IncidentUpdater
    ) {

        fun create() = ViewModelFactory(schedulers, sessionProvider, policyLoader, incidentUpdater)
    }

    /**
     * Set by each SelectLevel intent and reused by polling ticks; it stays null until the first
     * selection.
     */
    private var currentIncidentId: String? = null

    /**
     * True until the first polling tick; reduceState reads it so that only the first load shows
     * the loading indicator.
     */
    private var initialLoad = true
    /**
     * Level from the latest SelectUser intent, attached to the analytics sent for the Saved or
     * Failed outcome.
     */
    private var escalationLevel: Int? = null

    private fun initialState(): EscalateUiState {
        return EscalateUiState(true, emptyList())
    }

    private fun mapIntent(intent: EscalateIntent): Observable<EscalateState> {
        return when (intent) {
            is EscalateIntent.SelectLevel -> {
                // Remembered so that later polling ticks reload this same incident's policy.
                currentIncidentId = intent.incidentId
                loadPolicy(intent.incidentId)
            }
            is EscalateIntent.SelectUser -> {
                // Stored before the update starts so the reducer can report it when the result
                // arrives.
                escalationLevel = intent.incidentLevel
                updateIncident(intent.incidentId, escalationLevel)
            }
        }
    }

    private fun reduceState(state: EscalateUiState, change: EscalateState): EscalateUiState {
        return when(change) {
            // The loader emits Loading when a policy request fails, so this only hides the
            // indicator and keeps the previously shown levels.
            EscalateState.Loading -> state.copy(showLoading = false, showFinished = false)
            // Every policy load emits Started first; it shows the indicator only before the first
            // tick, so background reloads do not show it.
            EscalateState.Started -> state.copy(showLoading = initialLoad, showFinished = false)
            is EscalateState.PolicyLoaded -> {
                val levels = change.response.escalationPolicy.onCall
                // Example: on-calls at levels 1, 1 and 2 become two sections, level 1 with two
                // users and level 2 with one.
                val sections = buildOnCallSections(groupUsersByLevel(levels))
                state.copy(levels = sections, showLoading = false, showFinished = false)
            }
            EscalateState.Saved -> {
                val properties = Properties().putValue(AnalyticsProperty.ESCALATION_LEVEL.key, escalationLevel)
                Analytics.track(AnalyticsCategory.ESCALATE_INCIDENT, AnalyticsAction.SUCCESS,
                        caQMZ7.fwH5g0("jVG6"), properties)
                state.copy(escalated = true, showFinished = true, receiptRes = R.string.escalate_incident_saved)
            }
            EscalateState.Failed -> {
                val properties = Properties().putValue(AnalyticsProperty.ESCALATION_LEVEL.key, escalationLevel)
                Analytics.track(AnalyticsCategory.ESCALATE_INCIDENT, AnalyticsAction.ERROR,
                        caQMZ7.fwH5g0("jVG6"), properties)
                state.copy(escalated = false, showFinished = true, receiptRes = R.string.escalate_incident_error)
            }
        }
    }

    private fun loadPolicy(incidentId: String?): Observable<EscalateState> {
        val includes: Array<String> = Include.from(Include.ONCALLS)
        return policyLoader.loadEscalationPolicy(incidentId, includes)
    }

    /**
     * Buckets users by escalation level, keeping on-call order within each level; a null level
     * gets its own bucket.
     */
    private fun groupUsersByLevel(onCalls: List<OnCall>): HashMap<Int?, MutableList<User>> {
        val groupedUsers = hashMapOf<Int?, MutableList<User>>()
        for (onCall in onCalls) {
            if (!groupedUsers.containsKey(onCall.escalationLevel)) {
                groupedUsers[onCall.escalationLevel] = mutableListOf()
            }
            groupedUsers[onCall.escalationLevel]?.add(onCall.user as User)
        }
        return groupedUsers
    }

    /**
     * Makes one ShiftAssignees per level, all with the same title resource, in HashMap iteration
     * order, which need not be numeric; an empty map yields an empty list.
     */
    private fun buildOnCallSections(groupedUsers: HashMap<Int?, MutableList<User>>): List<ShiftAssignees> {
        return groupedUsers.entries.fold(mutableListOf()) { result, group ->
            val onCallLevel = group.key
            val users: MutableList<User> = group.value
            result.apply {
                add(ShiftAssignees(onCallLevel, users, R.string.escalate_level_title))
            }
        }
    }

    private fun updateIncident(incidentId: String, incidentLevel: Int?): Observable<EscalateState> {
        val update = buildIncidentWrapper(incidentId, incidentLevel)
        return incidentUpdateUpdater.updateIncident(incidentId, update)
    }

    /**
     * Sets only the id and the escalation level on the incident before wrapping it for the update
     * call.
     */
    private fun buildIncidentWrapper(incidentId: String, incidentLevel: Int?): IncidentWrapper {
        val incident = IncidentLegacy.Builder()
                .setId(incidentId)
                .setEscalationLevel(incidentLevel)
                .build()

        return IncidentWrapper.Builder()
                .setIncident(incident)
                .build()
    }

    fun states(): Observable<EscalateUiState> {
        return stateRelay.hide().cast(EscalateUiState::class.java)
    }

    // Merges the incoming intents with periodic policy reloads and publishes the reduced states.
    fun processIntents(intents: Observable<EscalateIntent>) {
        // interval first fires after 6000 ms, not at subscribe. The filter is checked on every
        // tick, so a change of the live session's state takes effect without resubscribing.
        val ticks = Observable.interval(POLL_INTERVAL.toLong(), TimeUnit.MILLISECONDS, schedulers.secondarySource)
                .filter { tick -> isPolling(tick) }
                .map { tick -> tickToIntent(tick) }

        val merged = Observable.merge(intents, ticks)
        // flatMap lets a reload and an update run at the same time, with their changes interleaved
        // into one scan. scan emits the initial state first and then each reduced state. Any error
        // that reaches here ends the stream and is only logged.
        disposables.add(
                merged.flatMap(::mapIntent)
                        .scan(initialState(), ::reduceState)
                        .subscribe(stateRelay::onNext, LogRouter::logApiError)
        )
    }

    /**
     * Ignores the tick value; a missing session counts as not connected.
     */
    private fun isPolling(tick: Long): Boolean {
        return sessionProvider.session()?.state == Session.State.CONNECTED
    }

    private fun tickToIntent(tick: Long): EscalateIntent {
        // Cleared before the intent is built, so the Started state of this reload and of every
        // later one keeps the indicator hidden, and the intent's flag is always false.
        initialLoad = false
        return EscalateIntent.SelectLevel(currentIncidentId, initialLoad)
    }

    companion object {
        private const val POLL_INTERVAL = 6000
    }
}
