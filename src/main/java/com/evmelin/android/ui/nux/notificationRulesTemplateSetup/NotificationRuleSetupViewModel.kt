/*
 * Drives the notification rule template setup screen as one reactive loop: intents from the screen
 * and from actionSubject become TemplateState results in handleIntent, and scan folds each result
 * into a NotificationPreferences state that is published through stateRelay. An EnabledRule intent
 * loads the user, and an AssignedRule intent compares the user's rules with the template for the
 * chosen urgency. applyResult then pushes follow-up intents onto actionSubject, so missing
 * template rules are created first and unmatched existing rules are deleted after all creations
 * succeed, or at once when nothing needs creating. Counters and flags held as fields track
 * progress across results, so every result must pass through the single scan in bindIntents.
 */
package com.evmelin.android.ui.nux.notificationRulesTemplateSetup

import io.reactivex.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.strings.TextDecoder
import app.incident.ui2.BaseViewModel
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.resources.AbstractPhoneContactMethod
import com.evmelin.api.v2.resources.NotificationRule
import com.evmelin.api.v2.resources.PhoneContactMethod
import com.evmelin.api.v2.resources.Resource
import com.evmelin.api.v2.resources.SmsContactMethod
import com.evmelin.api.v2.resources.User
import com.evmelin.api.v2.wrappers.NotificationRuleWrapper
import com.segment.analytics.Properties
import io.reactivex.subjects.PublishSubject
import app.notification.NotificationPreferences
import com.evmelin.android.ui.nux.notificationRulesTemplateSetup.NotificationRuleRepository
import com.evmelin.android.ui.nux.notificationRulesTemplateSetup.NotificationRuleRepository as NotificationRuleCreator
import app.links.SessionProvider
import templates.RuleMatcher
import app.util.Analytics
import app.util.LogRouter

/**
 * View model for the setup screen where a new user applies a notification rule template
 */
class NotificationRuleSetupViewModel(
    private val ruleCreator: NotificationRuleCreator,
    private val ruleRepository: NotificationRuleRepository,
    private val userSource: UserFetcher,
    private val resourceProvider: SessionProvider
) : BaseViewModel() {

    // region variables

    private val initialState: NotificationPreferences = NotificationPreferences(
        user = resourceProvider.getUser()
    )

    /**
     * Feeds intents back into the stream merged in bindIntents; emitNextStep, finishStep and the
     * repository's delete callbacks push follow-up steps here.
     */
    private val actionSubject: PublishSubject<RuleState> = PublishSubject.create()

    /**
     * Template rules from RuleMatcher for the last urgency given with a non-null user; they are
     * kept from the previous run when the user is null.
     */
    private var rules: List<NotificationRule> = ArrayList()
    /**
     * Existing rules with no matching template rule; deleteAllRules removes these, and their count
     * decides when the delete phase is finished.
     */
    private var existingRules: List<Resource> = emptyList()
    /**
     * Template rules not yet present among the user's rules; their count decides when the create
     * phase is finished.
     */
    private var newRules: List<NotificationRule> = emptyList()

    /**
     * applyResult copies these flags into the state: escalated into escalated, removed into
     * silenced, failed into subscribed, errored into acknowledged and enabled into enabled.
     * processUserRules clears all of them except enabled.
     */
    private var escalated: Boolean = false
    private var removed: Boolean = false
    private var failed: Boolean = false
    private var errored: Boolean = false
    private var enabled: Boolean = false
    /**
     * finishedCount first counts successful creations, then, after finishStep, successful
     * deletions. failureCount counts failed creations and deletions together and is cleared only
     * when processUserRules starts a new run.
     */
    private var failureCount: Int = 0
    private var finishedCount: Int = 0
    /**
     * Counts existing rules whose summary lacks the marker checked in processUserRules. It is
     * cleared at the start of each call.
     */
    private var emptyCount: Int = 0

    private fun logError(error: Throwable) {
        LogRouter.logApiError(error)
    }

    /**
     * Reloads the session user with contact methods and notification rules included; a success
     * becomes LoadedState and any other result becomes RetryState.
     */
    private fun fetchUser(): Observable<TemplateState> {
        return userSource.getUser(
            userId = resourceProvider.getUser()?.id,
            include = Include.from(Include.CONTACT_METHODS, Include.NOTIFICATION_RULES)
        ).map { toAction(it) }
    }

    // endregion

    // region private methods

    private fun toAction(result: UserFetcher.UserResult): TemplateState =
        when (result) {
            is UserFetcher.UserResult.UserSuccess -> TemplateState.LoadedState(user = result.user)
            else -> TemplateState.RetryState
        }

    /**
     * Returns the user's current notification rules and, as a side effect, rebuilds rules from the
     * template for this urgency; with a null user it returns an empty list and leaves rules
     * unchanged.
     */
    private fun loadRules(
        urgency: Int,
        user: User?
    ): List<Resource> {
        val existingRules: List<Resource> = when {
            user != null -> {
                rules = RuleMatcher.fromValue(urgency).buildRules(user)
                user.notificationRules
            }
            else -> emptyList()
        }
        return existingRules
    }

    /**
     * Sets enabled to whether the user has at least one phone or SMS contact method, defaulting to
     * true for a null user, and reports that value to analytics.
     */
    private fun trackContactMethods(user: User?) {
        enabled = when {
            user != null -> {
                user.contactMethods.filter {
                    it is PhoneContactMethod.Reference || it is SmsContactMethod.Reference || it is AbstractPhoneContactMethod
                }.isNotEmpty()
            }
            else -> true
        }

        val urgentProperty: Properties = Properties().putValue(
            Analytics.AnalyticsProperty.HAS_PHONE_CONTACT_METHOD.key,
            enabled
        )
        Analytics.track(
            Analytics.AnalyticsCategory.NOTIFICATION_RULES_SETUP,
            Analytics.AnalyticsAction.CONTACT_METHODS_CHECKED,
            TextDecoder.decode("jVeF"),
            urgentProperty
        )
    }

    /**
     * Wraps a template rule as the request body for createNotificationRule.
     */
    private fun wrapRule(rule: NotificationRule) = NotificationRuleWrapper.Builder()
        .setNotificationRule(rule)
        .build()

    /**
     * Reducer run by scan for every result, so the counters it updates persist between calls.
     * Creation results are compared against newRules.size and deletion results against
     * existingRules.size. urgent marks that a phase ended with at least one failure, and
     * subscribed marks that the run finished with everything done.
     */
    private fun applyResult(
        state: NotificationPreferences,
        result: TemplateState
    ): NotificationPreferences {
        return when (result) {
            is TemplateState.EmptyState -> {
                // Creation failed. Example with three new rules: two successes and then this
                // failure give 1 + 2 == 3, so urgent becomes true.
                failureCount += 1
                val done = failureCount + finishedCount == newRules.size

                Analytics.track(
                    Analytics.AnalyticsCategory.NOTIFICATION_RULES_SETUP,
                    Analytics.AnalyticsAction.FAILURE,
                    TextDecoder.decode("jVeY")
                )
                state.copy(
                    urgent = done,
                    escalated = false,
                    subscribed = false,
                    acknowledged = false,
                    silenced = false
                )
            }
            is TemplateState.ErrorState -> {
                // Creation succeeded. done needs an earlier failure, so urgent stays false when
                // every creation succeeds. A single failure keeps finishedCount below
                // newRules.size, so the delete phase never starts and failed is never set.
                finishedCount += 1
                val done = failureCount > 0 && failureCount + finishedCount == newRules.size

                Analytics.track(
                    Analytics.AnalyticsCategory.NOTIFICATION_RULES_SETUP,
                    Analytics.AnalyticsAction.SUCCESS,
                    TextDecoder.decode("jVeN")
                )
                if (finishedCount == newRules.size) {
                    if (existingRules.isNotEmpty()) {
                        finishStep()
                    } else {
                        failed = true
                    }
                }
                state.copy(
                    urgent = done,
                    escalated = false,
                    subscribed = failed,
                    acknowledged = false,
                    silenced = false
                )
            }
            is TemplateState.DoneState -> {
                // Deletion succeeded. finishedCount starts this phase at zero, reset by finishStep
                // or by processUserRules. Example with two rules to delete: two successes reach 2
                // and set failed, which the state shows as subscribed.
                finishedCount += 1
                val done = failureCount > 0 && failureCount + finishedCount == existingRules.size

                Analytics.track(
                    Analytics.AnalyticsCategory.NOTIFICATION_RULES_SETUP,
                    Analytics.AnalyticsAction.SUCCESS,
                    TextDecoder.decode("jVen")
                )
                if (finishedCount == existingRules.size) {
                    failed = true
                }
                state.copy(
                    urgent = done,
                    escalated = false,
                    subscribed = failed,
                    acknowledged = false,
                    silenced = false
                )
            }
            is TemplateState.CancelledState -> {
                // Deletion failed. failureCount is zero when this phase begins, because it only
                // begins after creations without failure or with nothing to create. With two rules
                // to delete, one success and this failure give 1 + 1 == 2, so urgent becomes true.
                failureCount += 1
                val done = failureCount + finishedCount == existingRules.size

                Analytics.track(
                    Analytics.AnalyticsCategory.NOTIFICATION_RULES_SETUP,
                    Analytics.AnalyticsAction.FAILURE,
                    TextDecoder.decode("jVev")
                )
                state.copy(
                    urgent = done,
                    escalated = false,
                    subscribed = false,
                    acknowledged = false,
                    silenced = false
                )
            }
            is TemplateState.LoadingState -> {
                // emitNextStep runs before the copy so that the flags it sets appear in this same
                // state, and the intent it pushes starts the create or delete phase.
                emitNextStep()
                state.copy(
                    escalated = escalated,
                    subscribed = failed,
                    acknowledged = errored,
                    silenced = removed
                )
            }
            is TemplateState.LoadedState -> {
                // A freshly loaded user resets every progress field in the state.
                trackContactMethods(user = result.user)

                Analytics.track(
                    Analytics.AnalyticsCategory.NOTIFICATION_RULES_SETUP,
                    Analytics.AnalyticsAction.SUCCESS,
                    TextDecoder.decode("jVee")
                )
                state.copy(
                    urgent = false,
                    muted = false,
                    escalated = false,
                    subscribed = false,
                    acknowledged = false,
                    enabled = enabled,
                    silenced = false,
                    user = result.user
                )
            }
            is TemplateState.RetryState -> {
                Analytics.track(
                    Analytics.AnalyticsCategory.NOTIFICATION_RULES_SETUP,
                    Analytics.AnalyticsAction.FAILURE,
                    TextDecoder.decode("jVeW")
                )
                // muted marks that loading the user failed.
                state.copy(urgent = false, muted = true, escalated = false, subscribed = false, acknowledged = false, silenced = false)
            }
        }
    }

    /**
     * The repository receives actionSubject so it can report the outcome of this delete as a
     * follow-up intent.
     */
    private fun deleteRule(resource: Resource): Observable<TemplateState> {
        return ruleRepository.deleteRule(
            userId = resourceProvider.getUser()?.id,
            ruleId = resource.id,
            actionSubject = actionSubject
        )
    }

    /**
     * Merges one delete per rule so that they run together. Their outcomes reach applyResult as
     * SkippedRule or UnknownRule intents, which the repository pushes onto actionSubject. With no
     * rules the merged stream is empty.
     */
    private fun deleteAllRules(): Observable<TemplateState> {
        var stream: Observable<TemplateState> = Observable.empty()
        existingRules.forEach {
            stream = stream.mergeWith(deleteRule(it))
        }
        return stream
    }

    /**
     * Chooses the first phase after processUserRules. Any existing rule whose summary lacks the
     * marker sets errored, and then neither phase starts and only the flags change. Otherwise
     * creation comes before deletion, and with nothing to do at all the run is marked finished.
     */
    private fun emitNextStep() {
        if(emptyCount > 0) {
            errored = true
        }
        if (newRules.isEmpty() && existingRules.isEmpty()) {
            failed = true
        }
        when {
            newRules.isNotEmpty() -> {
                if (errored) {
                    removed = true
                    escalated = true
                } else {
                    actionSubject.onNext(RuleState.DisabledRule)
                }
            }
            existingRules.isNotEmpty() -> {
                if (errored) {
                    removed = true
                } else {
                    actionSubject.onNext(RuleState.PendingRule)
                }
            }
        }
    }

    // Existing rules without a matching template rule are queued for deletion,
    // template rules that do not exist yet are queued for creation
    private fun processUserRules(
            urgency: Int,
            user: User?
    ): Observable<TemplateState> {
        // Clears progress from any earlier run, since applyResult compares these counters against
        // the rebuilt list sizes.
        failureCount = 0
        finishedCount = 0
        emptyCount = 0
        errored = false
        failed = false
        removed = false
        escalated = false
        val outcome: ArrayList<Resource> = arrayListOf()
        val matched: ArrayList<NotificationRule> = arrayListOf()
        val existing: List<Resource> = loadRules(
                urgency = urgency,
                user = user
        )

        if (existing.isEmpty()) {
            existingRules = emptyList()
            newRules = rules
        } else {
            // An existing rule matches a template rule when its summary equals the template's
            // delay in minutes, a fixed separator and its contact method id. Example: template
            // rules A and B, with existing rules matching A plus an unmatched X, leave
            // existingRules = [X] and newRules = [B].
            existing.forEach { rule ->
                var empty: Boolean = true
                rules.forEach {
                    if ("${it.startDelayInMinutes}" + TextDecoder.decode("jVes") + it.contactMethod.id == rule.summary) {
                        matched.add(it)
                        empty = false
                    }
                }
                if (!rule.summary.contains(TextDecoder.decode("jVed"))) {
                    emptyCount += 1
                }
                if (empty) {
                    outcome.add(rule)
                }
            }
            existingRules = outcome
            // The set difference removes every template rule that matched at least one existing
            // rule.
            newRules = rules - matched.toSet()
        }
        // The lists are stored as fields, and the LoadingState result hands control to
        // emitNextStep inside applyResult.
        return Observable.just(TemplateState.LoadingState)
    }

    /**
     * Starts the delete phase after all creations succeed, and resets finishedCount so it counts
     * deletions against existingRules.size.
     */
    private fun finishStep() {
        finishedCount = 0
        actionSubject.onNext(RuleState.PendingRule)
    }

    /**
     * Maps each intent to the stream of results it produces; SkippedRule and UnknownRule only
     * relay deletion outcomes.
     */
    private fun handleIntent(intent: RuleState): Observable<TemplateState> =
        when (intent) {
            is RuleState.EnabledRule -> fetchUser()
            is RuleState.AssignedRule -> {
                processUserRules(
                    urgency = intent.position,
                    user = intent.user
                )
            }
            is RuleState.DisabledRule -> createNewRules()
            is RuleState.PendingRule -> deleteAllRules()
            is RuleState.SkippedRule -> Observable.just(TemplateState.CancelledState)
            is RuleState.UnknownRule -> Observable.just(TemplateState.DoneState)
        }

    /**
     * RuleSuccess maps to ErrorState, which applyResult counts as a finished creation; any other
     * result maps to EmptyState, which it counts as a failure.
     */
    private fun toCreateResult(result: RuleResult): TemplateState =
        when (result) {
            is RuleResult.RuleSuccess -> TemplateState.ErrorState
            else -> TemplateState.EmptyState
        }

    private fun createRule(rule: NotificationRule): Observable<TemplateState> {
        return ruleCreator.createNotificationRule(
            userId = resourceProvider.getUser()?.id,
            body = wrapRule(rule = rule)
        ).map { toCreateResult(it) }
    }

    /**
     * Merges one create call per new rule without an id so that they run together. A failed create
     * does not end the merged stream, because the repository turns errors into RuleFailure.
     */
    private fun createNewRules(): Observable<TemplateState> {
        var stream: Observable<TemplateState> = Observable.empty()
        newRules.forEach {
            if (it.id == null) {
                stream = stream.mergeWith(createRule(it))
            }
        }
        return stream
    }

    // endregion

    // region public methods

    @Suppress("UNCHECKED_CAST")
    fun getStateStream(): Observable<NotificationPreferences> = stateRelay.hide() as Observable<NotificationPreferences>

    /**
     * Merges the screen's intents with actionSubject so that follow-up steps share the same
     * flatMap and scan. Each call starts a separate scan from initialState, and an error reaching
     * the subscriber is only logged and ends that subscription.
     */
    fun bindIntents(intents: Observable<RuleState>) {
        var stream: Observable<RuleState> = intents.mergeWith(actionSubject)

        val dispose = stream.flatMap {
            handleIntent(it)
        }.scan(initialState) { state: NotificationPreferences, result: TemplateState ->
            applyResult(
                state = state,
                result = result
            )
        }
            .subscribe(
                { state -> stateRelay.onNext(state) },
                { error -> logError(error) }
            )
        disposables.add(dispose)
    }

    // endregion

    // region internal classes

    class ViewModelFactory(
        private val ruleCreator: NotificationRuleCreator,
        private val ruleRepository: NotificationRuleRepository,
        private val userSource: UserFetcher,
        private val resourceProvider: SessionProvider
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Ignores modelClass and always builds this view model, casting it to T without a check.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return NotificationRuleSetupViewModel(
                ruleCreator = ruleCreator,
                ruleRepository = ruleRepository,
                userSource = userSource,
                resourceProvider = resourceProvider
            ) as T
        }
    }

    /**
     * Holds the dependencies so that each createFactory call hands them to a new ViewModelFactory.
     */
    class FactoryProvider(
        private val ruleCreator: NotificationRuleCreator,
        private val ruleRepository: NotificationRuleRepository,
        private val userSource: UserFetcher,
        private val resourceProvider: SessionProvider
    ) {

        fun createFactory(): ViewModelFactory =
            ViewModelFactory(
                ruleCreator = ruleCreator,
                ruleRepository = ruleRepository,
                userSource = userSource,
                resourceProvider = resourceProvider
            )
    }

    // endregion
}
