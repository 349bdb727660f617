/*
 * Runs one sync of on-call windows for the glance widget. It checks the stored account and loads
 * the profile, then, unless the launch type is OFFLINE or LOCAL, loads windows keyed by the
 * profile title and dispatches them to the update handler as Action.Stored. Failures dispatch an
 * Action.Failed whose kind depends on the failure type, and are returned as values rather than
 * thrown. The run entry point then records a SUCCESS or FAILURE sync analytics event for the
 * widget screen.
 */
package app.glance

import app.auth.session.PageLoader
import app.factory3.RuleEvaluator
import app.incident.ui2.CountTask
import app.launch.model.LaunchType
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.lifecycle.flow.hasValue
import app.lifecycle.flow.onSuccess
import app.lifecycle.flow.tapFailure
import app.links.AccountStore
import app.lifecycle.flow.PagedItems
import app.mapper2.Action
import app.mapper2.Model
import app.oncall.OnCallWindow
import app.oncall.OnCallWindowBase
import app.providers.SyncUseCase
import app.repository.ReportQueries
import app.rules.RuleKey
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import app.util.LogRouter
import com.segment.analytics.Properties
import enums.Mapper
import org.joda.time.DateTime
import java.net.HttpURLConnection

class SessionManager(
    private val sessionStore: SyncUseCase,
    private val trialRepository: ReportQueries,
    private val accountSource: PageLoader,
    private val eventDispatcher: GlanceUpdateHandler,
    private val userState: AccountStore,
    private val primaryStore: Mapper<PagedItems<OnCallWindow>, List<Model.OnCall.Window>>,
    private val secondaryStore: Mapper<PagedItems<OnCallWindowBase.StandardWindow>, List<Model.OnCall.Window>>,
    private val preferences: RuleEvaluator
) : CountTask {

    companion object {}

    /**
     * The Unit input is ignored. The result of checkSubscription passes through, with a success or
     * failure analytics event attached.
     */
    suspend fun run(input: Unit): Result<Unit> {
        val checked = checkSubscription()
        val reset = checked.onSuccess { trackReset() }
        return reset.tapFailure { failure -> trackFailure(failure) }
    }

    private suspend fun checkSubscription(): Result<Unit> {
        // An incomplete account is treated as missing. It dispatches Failed FIRST, the same kind a
        // 401 produces, and fails before the page loader is called.
        val user = userState.getAccount().takeUnless { it.isIncomplete() } ?: run {
            eventDispatcher.runAction(Action.Failed(Action.Kind.FIRST))
            return Result.Failure(
                Failure.ExceptionBase(
                    Exception(
                        TextDecoder.decode("jiqD")
                    )
                )
            )
        }

        val accountResult = accountSource.invoke(Unit)

        val loaded = when (accountResult) {
            is Result.Success -> accountResult.value
            is Result.Failure -> {
                // The Failed action is dispatched before returning, and the same error is returned
                // to run for tracking.
                handleFailure(accountResult.error)
                return Result.Failure(accountResult.error)
            }
        }

        // These launch types skip loading the records.
        val launchType = loaded.profile.status
        if (launchType == LaunchType.OFFLINE || launchType == LaunchType.LOCAL) {
            // These launch types dispatch Failed SECOND but still return Success, so run tracks
            // them as a successful sync.
            eventDispatcher.runAction(Action.Failed(Action.Kind.SECOND))
            return Result.Success(Unit)
        }

        // The profile title is the key passed to the range query.
        when (val result = loadByKey(loaded.profile.title)) {
            is Result.Success -> eventDispatcher.runAction(Action.Stored(result.value))
            is Result.Failure -> {
                handleFailure(result.error)
                return Result.Failure(result.error)
            }
        }

        return Result.Success(Unit)
    }

    private suspend fun loadByKey(key: String): Result<List<Model.OnCall.Window>> {
        // If loading the session endpoint fails, flatMap returns that failure and neither the rule
        // nor the repository is consulted.
        return sessionStore.load().flatMap { endpoint ->
            // The rule decides which query and which mapper load the records.
            val preference = preferences.evaluate(RuleKey.TRIAL)
            // A value for the TRIAL rule selects queryInRange with secondaryStore; otherwise
            // countInRange with primaryStore.
            val fresh = preference.hasValue()
            val from = DateTime.now()
            // The window runs from now to three months ahead. Joda clamps the day, so a run on 31
            // January ends on 30 April.
            val to = DateTime.now().plusMonths(3)
            if (fresh) {
                trialRepository.queryInRange(endpoint, key, from, to, 0, 5).flatMap { items ->
                    try {
                        // The generic cast is not checked at runtime, so an element of the wrong
                        // type only fails inside the mapper. That ClassCastException is caught
                        // below as ExceptionBase.
                        @Suppress("UNCHECKED_CAST")
                        Result.Success(secondaryStore.map(items as PagedItems<OnCallWindowBase.StandardWindow>))
                    } catch (e: ClassCastException) {
                        Result.Failure(Failure.ExceptionBase(e))
                    }
                }
            } else {
                trialRepository.countInRange(endpoint, key, from, to, 0, 5).flatMap { items ->
                    try {
                        // A ClassCastException from the mapper becomes an ExceptionBase failure,
                        // which handleFailure logs and reports as THIRD.
                        Result.Success(primaryStore.map(items))
                    } catch (e: ClassCastException) {
                        Result.Failure(Failure.ExceptionBase(e))
                    }
                }
            }
        }
    }

    private suspend fun handleFailure(failure: Failure) {
        // Only an HTTP 401 (the session is no longer valid) dispatches SESSION_REQUIRED; other HTTP
        // errors and network failures dispatch nothing here, and the caller still returns the failure.
        when (failure) {
            is Failure.HttpFailure -> if (failure.code == HttpURLConnection.HTTP_UNAUTHORIZED) notifyRetry()
            is Failure.ExceptionBase -> reportFailureEvent(failure)
            is Failure.NetworkFailure -> { }
        }
    }

    /**
     * Uses the same Failed FIRST kind as the incomplete-account path, so the widget cannot tell
     * the two apart.
     */
    private suspend fun notifyRetry() {
        eventDispatcher.runAction(Action.Failed(Action.Kind.FIRST))
    }

    private suspend fun reportFailureEvent(failure: Failure) {
        // The exception is logged only when a throwable is present; the THIRD dispatch happens
        // either way.
        failure.throwable?.let { cause ->
            LogRouter.logExceptionWithTag(TextDecoder.decode("jiqy"), cause)
        }
        eventDispatcher.runAction(Action.Failed(Action.Kind.THIRD))
    }

    private fun trackFailure(failure: Failure) {
        // Only HTTP failures add a code and detail. Every failure gets an error message, falling
        // back to a fixed string when there is no throwable or its message is null.
        val props = Properties()
        (failure as? Failure.HttpFailure)?.let {
            props.putValue(AnalyticsProperty.ERROR_CODE.key, it.code)
            props.putValue(AnalyticsProperty.DETAIL.key, it.message)
        }
        props.putValue(AnalyticsProperty.ERROR_MESSAGE.key, failure.throwable?.message ?: TextDecoder.decode("jiqu"))
        Analytics.track(
            event      = AnalyticsEvent.SYNC,
            screen     = AnalyticsScreen.GLANCE_WIDGET,
            action     = AnalyticsAction.FAILURE,
            label      = TextDecoder.decode("jiq8"),
            properties = props
        )
    }

    /**
     * The success event carries no properties, unlike the failure event.
     */
    private fun trackReset() {
        Analytics.track(
            event  = AnalyticsEvent.SYNC,
            screen = AnalyticsScreen.GLANCE_WIDGET,
            action = AnalyticsAction.SUCCESS,
            label  = TextDecoder.decode("jiq2")
        )
    }
}
