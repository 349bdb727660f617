/*
 * Runs a notification troubleshooting test and turns its results into one DisplayOptions screen
 * state. Actions from the view and from an internal relay go through onAction, which starts three
 * checks: the send through TestNotificationRepository, the notification permission, and the stored
 * token and endpoint. reduce folds their TroubleshootingState results into DisplayOptions. A
 * 15-second timer kept in disposables2 is shared by the checks, and the first caller of
 * cancelAndEmitTimeout disposes it and pushes one Select action back through the relay.
 */
package com.evmelin.android.ui.settings.troubleshooting

import accounts.AccountProvider
import android.content.Context
import android.content.SharedPreferences
import app.strings.TextDecoder
import com.evmelin.android.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import app.notifications.NotificationsChecker
import app.incident.actions3.PrefKey
import app.provider.PlayServicesAvailability
import io.reactivex.Completable
import io.reactivex.Observable
import app.links.AccountStore
import app.links.SessionProvider
import app.settings3.DisplayOptions
import app.util.NotificationHelper
import app.util.SchedulerProvider
import app.incident.ui2.BaseViewModel

class NotificationTestViewModel(
    private val settingsPreferences: SharedPreferences,
    private val accountState: AccountStore,
    private val context: Context,
    private val resourceStore: SessionProvider,
    private val testPreferences: SharedPreferences,
    private val notificationSettings: PlayServicesAvailability,
    private val schedulers: SchedulerProvider,
    private val repository: TestNotificationRepository,
    private val analytics: NotificationsChecker
) : BaseViewModel() {

    /**
     * Holds only the 15-second timeout. startTest replaces it with a new instance because a
     * disposed CompositeDisposable immediately disposes anything added later. Its isDisposed flag
     * lets cancelAndEmitTimeout emit at most once per run.
     */
    private var disposables2: CompositeDisposable = CompositeDisposable()

    /**
     * Carries actions the view model raises itself, Select from a timeout and Reset after Cancel,
     * into the same pipeline as view actions so that they also reach reduce.
     */
    private val actionRelay: PublishSubject<TroubleshootingAction> = PublishSubject.create()

    private val initialState = DisplayOptions()
    /**
     * True when the permission, endpoint or send step flagged a problem and all three steps have
     * reported.
     */
    private fun isActionable(state: DisplayOptions) = (state.showLabel || state.showDivider || state.showTrailing) && isIdle(state)

    /**
     * scan keeps the DisplayOptions across actions, so each TroubleshootingState changes only the
     * fields of its own step. The subscription is held in the base class's disposables.
     */
    fun bind(actions: Observable<TroubleshootingAction>) {
        disposables.add(actions
                .mergeWith(actionRelay)
                .flatMap(this::onAction)
                .scan(initialState, this::reduce)
                .observeOn(schedulers.mainThread())
                .subscribe(stateRelay::onNext))
    }

    /**
     * Start and Reset both rerun the whole test. Select turns an internal action into a failed
     * send result, so Select(null) from a timeout becomes Passed(false, null).
     */
    private fun onAction(action: TroubleshootingAction): Observable<TroubleshootingState> = when (action) {
        is TroubleshootingAction.Start, TroubleshootingAction.Reset -> runTestNotification()
        is TroubleshootingAction.Stop -> showCancelled()
        is TroubleshootingAction.Retry -> Observable.just(TroubleshootingState.Idle)
        is TroubleshootingAction.Cancel -> {
            // Reset arrives 250 ms later through actionRelay, after the Idle below has cleared the
            // state.
            scheduleDismiss()
            Observable.just(TroubleshootingState.Idle)
        }
        is TroubleshootingAction.Select -> Observable.just(TroubleshootingState.Passed(false, action.getX()))
    }

    /**
     * Each result kind owns one group of fields: Failed sets the icon fields (permission), Skipped
     * the label fields (token and endpoint), and Passed the trailing fields (send). A true flag
     * means the step succeeded and picks ic_settings. A false flag picks ic_push_disabled and sets
     * the matching show flag.
     */
    private fun reduce(state: DisplayOptions, result: TroubleshootingState): DisplayOptions {
        val updated = with(state) {
            when (result) {
                is TroubleshootingState.Failed -> copy(
                        iconRes = result.getCode(),
                        iconTintRes = if (result.getFlag()) R.drawable.ic_settings else R.drawable.ic_push_disabled,
                        showIcon = false,
                        showLabel = !result.getFlag(),
                        compact = !result.getFlag())

                is TroubleshootingState.Skipped -> copy(
                        showBadge = false,
                        labelRes = result.getCode(),
                        showDivider = !result.getFlag(),
                        labelColorRes = if (result.getFlag()) R.drawable.ic_settings else R.drawable.ic_push_disabled)

                is TroubleshootingState.Passed -> {
                    // A failed send ends the run, so the pending timeout is cancelled and cannot
                    // emit a second result later.
                    if (!result.getFlag()) {
                        disposables2.dispose()
                    }
                    // A null code falls back to getErrorMessageRes. Passed(false, null) gets one
                    // of the account-dependent 404 texts, while Passed(true, null) from Stop
                    // leaves trailingRes null.
                    copy(
                            showSubtext = false,
                            trailingRes = result.getCode() ?: getErrorMessageRes(result.getFlag()),
                            trailingColorRes = if (result.getFlag()) R.drawable.ic_settings else R.drawable.ic_push_disabled,
                            showTrailing = !result.getFlag())
                }

                is TroubleshootingState.Idle -> {
                    disposables2.dispose()
                    DisplayOptions()
                }
            }
        }
        return updated.copy(
                selected = isIdle(updated),
                expanded = isActionable(updated),
                dismissible = shouldShowSpinner(isIdle(updated), updated)
        )
    }

    private fun runTestNotification(): Observable<TroubleshootingState> {
        val userId = resourceStore.getUser()?.id ?: return Observable.empty()
        // startTest is evaluated first because it replaces disposables2. The other two checks run
        // while this line builds the stream and may call cancelAndEmitTimeout, which must act on
        // the new timer. A successful send emits nothing, so that step then ends through Stop or
        // the timer.
        return startTest(userId).mergeWith(checkNotificationPermission()).mergeWith(sendTestToEndpoint(userId))
    }

    private fun showCancelled(): Observable<TroubleshootingState> {
        // Cancels the timeout so that it cannot overwrite the passed result.
        disposables2.dispose()
        return Observable.just(TroubleshootingState.Passed(true, null))
    }

    private fun checkNotificationPermission(): Observable<TroubleshootingState> {
        val notificationsEnabled = NotificationHelper.isNotificationsEnabled(context)
        // When notifications are disabled, Select(null) is also queued, so the send step is
        // reported as failed alongside this Failed result.
        if (!notificationsEnabled) cancelAndEmitTimeout()
        return Observable.just(
                TroubleshootingState.Failed(notificationsEnabled,
                        if (notificationsEnabled) null else R.string.txt_unknown_error))
    }

    // Sends the test notification and times out after 15 seconds.
    private fun startTest(userId: String): Observable<TroubleshootingState> {
        // Without a stored endpoint nothing is sent or timed, and Passed(false, null) marks the
        // send step failed.
        val storedEndpoint = getStoredEndpoint(userId) ?: return Observable.just(TroubleshootingState.Passed(false, null))
        disposables2.dispose()
        disposables2 = CompositeDisposable()
        disposables2.add(
                Completable.timer(15000, TimeUnit.MILLISECONDS, schedulers.io()).subscribe { cancelAndEmitTimeout() })
        return repository.sendTestNotification2(userId, storedEndpoint)
    }

    private fun sendTestToEndpoint(endpoint: String): Observable<TroubleshootingState> {
        val testToken = testPreferences.getString(TextDecoder.decode("jkSm"), TextDecoder.decode("jkSS")) ?: TextDecoder.decode("jkSS")
        val eventCall = getStoredEndpoint(endpoint) != null

        // Either missing value cancels the timeout and reports the step as failed. A blank token
        // takes precedence over a missing endpoint when the message is chosen.
        if (testToken.isBlank() || !eventCall) {
            cancelAndEmitTimeout()
            return when {
                testToken.isBlank() -> {
                    val errorText = if (notificationSettings.isPlayServicesAvailable()) {
                        R.string.txt_notifications_configuring
                    } else {
                        R.string.txt_notifications_missing_play_services
                    }
                    Observable.just(TroubleshootingState.Skipped(false, errorText))
                }
                else -> Observable.just(TroubleshootingState.Skipped(false, R.string.txt_notifications_missing_endpoint))
            }
        }

        return Observable.just(TroubleshootingState.Skipped(true, null))
    }

    private fun getStoredEndpoint(endpoint: String) =
            settingsPreferences.getString("${PrefKey.ENDPOINT_KEY_PREFIX}${TextDecoder.decode("jkSx")}$endpoint", null)

    /**
     * True only after all three result branches in reduce have cleared their flag, that is, after
     * every step has reported.
     */
    private fun isIdle(state: DisplayOptions) = !state.showIcon && !state.showBadge && !state.showSubtext

    /**
     * Needs a reported run with permission granted, and either a failed token or endpoint check or
     * the generic 404 text on the send step.
     */
    private fun shouldShowSpinner(isIdle: Boolean, state: DisplayOptions): Boolean =
            isIdle && !state.showLabel && (state.showDivider || state.trailingRes == R.string.txt_notification_error_404)

    private fun cancelAndEmitTimeout() {
        // Whichever of the timer, a failed check or reduce disposes first wins, and later calls
        // emit nothing.
        if (!disposables2.isDisposed) {
            disposables2.dispose()
            // getErrorMessageRes(true) is always null, so this is Select(null). reduce turns it
            // into Passed(false, null) and then into an account-dependent 404 text.
            actionRelay.onNext(TroubleshootingAction.Select(getErrorMessageRes(true)))
        }
    }

    private fun scheduleDismiss() {
        // Added to disposables rather than disposables2, so the Idle emitted alongside it does not
        // cancel it.
        disposables.add(Completable.timer(250, TimeUnit.MILLISECONDS, schedulers.io())
                .subscribe { actionRelay.onNext(TroubleshootingAction.Reset) })
    }

    /**
     * true gives null. Otherwise: a signed-in account (complete) of a region other than the default
     * gives the region text; a signed-in account or one of the default region gives the generic
     * 404 text; anything else gives the other text.
     */
    private fun getErrorMessageRes(isFirst: Boolean): Int? {
        if (isFirst) {
            return null
        }
        // Branches are tried in order. A complete account with the DEFAULT contact fails the first
        // test but passes the second, giving txt_notification_error_404. An incomplete account
        // with another contact falls through to txt_notification_error_404_free.
        val error = when {
            !accountState.getAccount().isIncomplete() && resourceStore.getAccount().getContact() != AccountProvider.DEFAULT ->
                R.string.txt_notification_error_404_premium
            !accountState.getAccount().isIncomplete() || resourceStore.getAccount().getContact() == AccountProvider.DEFAULT ->
                R.string.txt_notification_error_404
            else -> R.string.txt_notification_error_404_free
        }
        return error
    }

    /**
     * bind pushes only DisplayOptions into stateRelay, and this unchecked cast relies on that.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeState(): Observable<DisplayOptions> = stateRelay.hide() as Observable<DisplayOptions>

    companion object

}
