/*
 * Drives a code-entry countdown screen: onResult requests a code for a Choice.Detail through
 * verifier and, when the result is Status2.Tertiary, publishes a UiState.Session into mutableState
 * and starts the countdown. The public start, confirm and onInput methods read that session back
 * from state and only log while the state is UiState.Idle, so a successful onResult request must
 * come first. Resends go through store and verification through repository, and each outcome is
 * reported both as an Outcome effect via emit and as an analytics event via trackEvent. The
 * countdown is derived from a send stamp and a timeout by remainingSeconds, then advanced by
 * scheduler callbacks into updateRemaining.
 */
package app.countdown

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.R
import app.cache2.CacheTtlDuration
import app.cache2.CacheTtlSeconds
import app.cache2.CachedPageFetcher
import app.cache2.CachedPageFetcherAlt
import app.cache2.RemotePageRepository
import app.lifecycle.flow.Result
import app.lifecycle.flow.TimeSource
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.model2.Payload as Choice
import app.model2.Status2 as Payload
import app.stamp.StampedValue
import app.state.Status2
import app.state.Choice as VerifyStatus
import app.util.Analytics
import app.util.LogRouter
import app.base.BaseViewModel
import com.segment.analytics.Properties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.messages.Message
import app.strings.caQMZ7
import java.time.Duration
import java.time.Instant

/**
 * Orchestrates the countdown flow and exposes [Outcome] effects.
 */
class CountdownViewModel(
    scope: CoroutineScope? = null,
    private val clock: () -> Instant = { Instant.now() },
    private val sender: CacheTtlSeconds,
    private val delays: CacheTtlDuration,
    private val verifier: CachedPageFetcher,
    private val repository: RemotePageRepository,
    private val store: CachedPageFetcherAlt,
    private val scheduler: TimeSource,
) : BaseViewModel<ScreenState, Outcome>(scope, ScreenState()) {

    /** Requests a code again for the current session. */
    private suspend fun loadCode(session: UiState.Session, trigger: Trigger) {
        // Marks the screen busy for the whole resend; the reset at the end runs after whichever of
        // the success or failure branches ran.
        mutableState.update { it.copy(visible = true) }
        // Only an automatic resend derives the flag from session.sink, where Idle and Failed give
        // true and Busy gives false; a manual resend from start always sends false.
        val flag = if (trigger is Trigger.Automatic) {
            when (session.sink) {
                Payload.Idle -> true
                Payload.Busy -> false
                Payload.Failed -> true
            }
        } else {
            false
        }
        store.fetchPage(CachedPageFetcherAlt.PageRequestAlt(session.source.key, flag))
            .onSuccess { receipt ->
                trackEvent(
                    Analytics.AnalyticsAction.SUCCESS,
                    caQMZ7.fwH5g0("jRt3"),
                    caQMZ7.fwH5g0("jRtG"),
                    session.sink,
                    session.source,
                    time = trigger is Trigger.Manual,
                    since = (receipt as StampedValue).stamp,
                )
                postMessage(R.string.countdown_code_resent)
                // The countdown restarts from now rather than from the receipt stamp, so a
                // successful resend grants the full session.timeout again.
                scheduleDeadline(clock(), session.timeout)
            }
            .onFailure { failure ->
                LogRouter.logMessage(caQMZ7.fwH5g0("jRtI") + failure.throwable?.message)
                trackEvent(
                    Analytics.AnalyticsAction.FAILURE,
                    caQMZ7.fwH5g0("jRtp"),
                    caQMZ7.fwH5g0("jRtF"),
                    session.sink,
                    session.source,
                    time = trigger is Trigger.Manual,
                    mode = failure.throwable?.message,
                )
                // On failure the countdown is not rescheduled, so retryPolicy keeps its previous
                // value.
                postMessage(R.string.countdown_resend_failed)
            }
        mutableState.update { it.copy(visible = false) }
    }

    /** Requests a code for [choice] and opens the countdown once it is pending. */
    private suspend fun requestCode(choice: Choice.Detail, payload: Payload) {
        // Both values are read before the request is sent; length goes into the new session's
        // Position, and duration is the window measured from the send stamp.
        val length = sender.fetchTtl(Unit)
        val duration = delays.fetchTtl(Unit)
        val request = CachedPageFetcher.PageRequest(
            choice.key,
            when (payload) {
                Payload.Idle -> true
                Payload.Busy -> false
                Payload.Failed -> true
            },
        )
        when (val result = verifier.fetchPage(request)) {
            is Result.Failure -> {
                LogRouter.logMessage(caQMZ7.fwH5g0("jRtT") + result.error.throwable?.message)
                LogRouter.logMessage(result.error.throwable?.message)
                trackEvent(
                    Analytics.AnalyticsAction.FAILURE,
                    caQMZ7.fwH5g0("jRta"),
                    caQMZ7.fwH5g0("jRtm"),
                    payload,
                    choice,
                    mode = result.error.throwable?.message,
                )
                // A failed request emits a non-recoverable Failed outcome and leaves the state
                // unchanged, so no session is created.
                showMessage(R.string.countdown_request_failed, false)
            }
            is Result.Success -> {
                trackEvent(
                    Analytics.AnalyticsAction.SUCCESS,
                    caQMZ7.fwH5g0("jRtO"),
                    caQMZ7.fwH5g0("jRt4"),
                    payload,
                    choice,
                    since = (result.value as StampedValue).stamp,
                )
                // The stamp of this same StampedValue is used below as the send time; Primary and
                // Secondary end the flow with a recoverable Failed outcome carrying the closed
                // text.
                when ((result.value as StampedValue).value) {
                    Status2.Primary, Status2.Secondary -> showMessage(R.string.countdown_request_closed, true)
                    Status2.Tertiary -> {
                        // The session starts with the timeout text from buildText(0) and retryable
                        // false; both are replaced once scheduleDeadline runs.
                        val session = UiState.Session(
                            choice,
                            UiState.Session.Position(length, caQMZ7.fwH5g0("jRtQ")),
                            false,
                            duration,
                            UiState.Session.RetryPolicy(buildText(0L), false),
                            payload,
                        )
                        // Replaces the whole ScreenState, clearing visible and any earlier
                        // session, before the countdown code below reads the state.
                        mutableState.emit(ScreenState(false, session))
                        val sentAt = (result.value as StampedValue).stamp
                        // Example: a stamp at 1000 s, a 60 s duration and now at 1075 s give 0, so
                        // the code is resent automatically; with now at 1030 s the result is 30,
                        // and the countdown runs from the stamp.
                        if (remainingSeconds(sentAt, duration) == 0L) {
                            loadCode(session, Trigger.Automatic)
                        } else {
                            scheduleDeadline(sentAt, session.timeout)
                        }
                    }
                }
            }
        }
    }

    /** Sends the code again on user request. */
    fun start() {
        val session = when (val condition = state.value.state) {
            is UiState.Idle -> {
                LogRouter.logMessage(caQMZ7.fwH5g0("jRtS"))
                return
            }
            is UiState.Session -> condition
        }
        trackEvent(
            Analytics.AnalyticsAction.CLICK,
            caQMZ7.fwH5g0("jRtK"),
            caQMZ7.fwH5g0("jRtX"),
            session.sink,
            session.source,
        )
        // The click is tracked synchronously, while the resend itself runs in scope with
        // Trigger.Manual.
        scope.launch {
            loadCode(session, Trigger.Manual)
        }
    }

    /** Confirms the entered code. */
    fun confirm() {
        val session = when (val condition = state.value.state) {
            is UiState.Idle -> {
                LogRouter.logMessage(caQMZ7.fwH5g0("jRtr"))
                return
            }
            is UiState.Session -> condition
        }
        trackEvent(
            Analytics.AnalyticsAction.CLICK,
            caQMZ7.fwH5g0("jRtA"),
            caQMZ7.fwH5g0("jRtD"),
            session.sink,
            session.source,
        )
        scope.launch {
            // Sends the input as onInput stored it, even when it is shorter than the expected
            // length, because looping is not checked here.
            verifyCode(session, session.position.label)
        }
    }

    /** Starts the code request for a stamped choice, otherwise closes without a message. */
    fun onResult(choice: Choice, payload: Payload) {
        // Any other Choice subtype gets a Failed outcome with no message and recoverable false,
        // and no request is made.
        if (choice is Choice.Detail) {
            scope.launch {
                requestCode(choice, payload)
            }
            return
        }
        emit(Outcome.Failed(error = null, recoverable = false))
    }

    /** Applies the input string, cut to the expected code length. */
    fun onInput(s: String) {
        val session = when (val condition = state.value.state) {
            is UiState.Idle -> {
                LogRouter.logMessage(caQMZ7.fwH5g0("jRt8"))
                return
            }
            is UiState.Session -> condition
        }
        updateInput(s, session)
    }

    // Resend and verify-call results are posted as Outcome.Partial effects and leave the state
    // untouched.
    private fun postMessage(resId: Int) {
        emit(toMessage(resId))
    }

    // dispatch becomes recoverable; requestCode's failure passes false, while the closed and
    // verified paths pass true.
    private fun showMessage(resId: Int, dispatch: Boolean) {
        emit(Outcome.Failed(error = Message.ResourceText(resId), recoverable = dispatch))
    }

    /** Logs screen analytics. */
    private fun trackEvent(
        event: Analytics.AnalyticsAction,
        verb: String,
        subject: String,
        payload: Payload,
        choice: Choice,
        time: Boolean? = null,
        since: Instant? = null,
        mode: String? = null,
    ) = Analytics.ok(
        screen = Analytics.AnalyticsEvent.COUNTDOWN,
        action = event,
        verb = verb,
        subject = subject,
        context = Properties().apply {
            // The three optional properties below are added only when the caller passed a non-null
            // value, so events without them carry no such key.
            put(Analytics.AnalyticsProperty.PAYLOAD.key, payload.label)
            put(Analytics.AnalyticsProperty.CHOICE_LABEL.key, choice.key)
            put(Analytics.AnalyticsProperty.CHOICE_TITLE.key, choice.title)
            time?.let { put(Analytics.AnalyticsProperty.MANUAL.key, it) }
            since?.let { put(Analytics.AnalyticsProperty.SENT_AT.key, it) }
            mode?.let { put(Analytics.AnalyticsProperty.ERROR.key, it) }
        },
    )

    private fun updateInput(s: String, session: UiState.Session) {
        // Longer input is cut to the expected length. looping is true only when exactly that many
        // characters remain. Every edit clears a previous error.
        val value = s.take(session.position.index)
        // Example: with position.index 6, the input 1234567 is stored as 123456 with looping true,
        // while 123 is stored as is with looping false.
        mutableState.update {
            it.copy(
                state = session.copy(
                    position = session.position.copy(label = value, item = null),
                    looping = value.length == session.position.index,
                )
            )
        }
    }

    // Only a Session state is changed, and an Idle state passes through untouched; retryable turns
    // true only at zero, the same point where buildText switches to the timeout text.
    private fun updateRemaining(l1: Long) {
        mutableState.update {
            val condition = it.state
            it.copy(
                state = if (condition is UiState.Session) condition.copy(
                    retryPolicy = UiState.Session.RetryPolicy(
                        backoff = buildText(l1),
                        retryable = l1 == 0L,
                    )
                ) else condition
            )
        }
    }

    /** Shows the remaining time and ticks it down every second. */
    private fun scheduleDeadline(item: Instant?, duration: Duration) {
        // The first value is shown at once; scheduler then gets a one-second step, the remaining
        // seconds and onDeadlineReached as its callback.
        val remaining = remainingSeconds(item, duration)
        updateRemaining(remaining)
        scheduler.schedule(scope, Duration.ofSeconds(1), Duration.ofSeconds(remaining), ::onDeadlineReached)
    }

    private fun onDeadlineReached(duration: Duration) {
        // Shows only the whole seconds of the Duration handed back by scheduler, dropping any
        // fraction.
        updateRemaining(duration.seconds)
    }

    /** Verifies the entered code and emits the outcome. */
    private suspend fun verifyCode(session: UiState.Session, s: String) {
        mutableState.update { it.copy(visible = true) }
        // Pairs the key, count and value of the Detail with the entered code s.
        val request = when (val choice = session.source) {
            is Choice.Detail -> RemotePageRepository.PageRequest(
                choice.key,
                s,
                choice.count,
                choice.value,
            )
        }
        repository.fetch(request)
            .onSuccess { status ->
                when (status) {
                    // A Second status ends the flow with a recoverable Failed outcome carrying the
                    // verified text.
                    VerifyStatus.Second -> {
                        trackEvent(
                            Analytics.AnalyticsAction.SUCCESS,
                            caQMZ7.fwH5g0("jRtY"),
                            caQMZ7.fwH5g0("jRtN"),
                            session.sink,
                            session.source,
                        )
                        showMessage(R.string.countdown_verified, true)
                    }
                    VerifyStatus.First -> {
                        trackEvent(
                            Analytics.AnalyticsAction.INVALID,
                            caQMZ7.fwH5g0("jRtv"),
                            caQMZ7.fwH5g0("jRtn"),
                            session.sink,
                            session.source,
                        )
                        // The invalid text goes into position.item, which updateInput clears on
                        // the next edit, and looping is set to false.
                        mutableState.update {
                            it.copy(
                                state = session.copy(
                                    position = session.position.copy(item = Message.ResourceText(R.string.countdown_code_invalid)),
                                    looping = false,
                                )
                            )
                        }
                        emit(Outcome.Cancelled)
                    }
                }
            }
            .onFailure { failure ->
                LogRouter.logMessage(caQMZ7.fwH5g0("jRthK") + failure.throwable?.message)
                trackEvent(
                    Analytics.AnalyticsAction.FAILURE,
                    caQMZ7.fwH5g0("jRthX"),
                    caQMZ7.fwH5g0("jRthr"),
                    session.sink,
                    session.source,
                    mode = failure.throwable?.message,
                )
                // A failed call only posts a Partial message, leaving input and countdown
                // unchanged.
                postMessage(R.string.countdown_verify_failed)
            }
        mutableState.update { it.copy(visible = false) }
    }

    // Example: 42 gives timeRemaining formatted with 42, while 0 or a negative value gives the
    // timeout text without arguments.
    private fun buildText(l1: Long): Message.ResourceText = if (l1 > 0) {
        Message.ResourceText(
            app.R.string.timeRemaining,
            l1
        )
    } else {
        Message.ResourceText(
            app.R.string.timeout
        )
    }

    private fun remainingSeconds(instant: Instant?, duration: Duration): Long {
        // A null instant counts as epoch second 0, so elapsed becomes the whole current epoch time
        // and the result is 0 for any realistic duration; fractions of a second are dropped on
        // both sides.
        val elapsed = clock().epochSecond - (instant?.epochSecond ?: 0)
        // Clamped so that an expired window reads 0 rather than a negative count.
        return maxOf(0, duration.seconds - elapsed)
    }

    private fun toMessage(resId: Int) = Outcome.Partial(Message.ResourceText(resId))

    /** What started a repeated code request. */
    private sealed class Trigger {
        // Manual is recorded as true in the analytics time property, while Automatic alone derives
        // the resend flag from session.sink.
        data object Manual : Trigger()
        data object Automatic : Trigger()
    }

    // Builds the view model with the constructor defaults for scope and clock, injecting only
    // these six collaborators.
    class Factory(
        private val sender: CacheTtlSeconds,
        private val delays: CacheTtlDuration,
        private val verifier: CachedPageFetcher,
        private val repository: RemotePageRepository,
        private val store: CachedPageFetcherAlt,
        private val scheduler: TimeSource,
    ) : ViewModelProvider.Factory {
        /**
         * Returns a CountdownViewModel whatever modelClass is requested.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>) =
            CountdownViewModel(
                sender = sender,
                delays = delays,
                verifier = verifier,
                repository = repository,
                store = store,
                scheduler = scheduler,
            ) as T
    }
}
