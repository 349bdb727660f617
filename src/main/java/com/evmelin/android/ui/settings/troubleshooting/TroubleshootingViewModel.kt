/*
 * Runs a troubleshooting screen as one RxJava loop. dispatchAction turns actions from the view,
 * and those the code sends itself through eventSubject, into TroubleshootingState events. reduce
 * folds those events into a DisplayOptions value, which is emitted on the main thread. A run loads
 * steps on the io scheduler and records the first step or the failure reason in analytics. At the
 * same time it sends a test notification guarded by a timer held in disposables2, and that timer
 * is cancelled by a failed result, Idle or Stop. bind must be called before any state is emitted.
 */
package com.evmelin.android.ui.settings.troubleshooting

import android.content.SharedPreferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.accounts.AccountProvider
import app.incident.actions3.PrefKey
import app.incident.ui2.BaseViewModel
import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.links.SessionProvider
import app.links.UserSession
import app.notifications.NotificationSyncer
import app.settings3.DisplayOptions
import app.state9.LoadState
import app.strings.TextDecoder
import app.util.Analytics
import app.util.SchedulerProvider
import com.evmelin.android.R
import com.segment.analytics.Properties
import enums.Mapper
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking

class TroubleshootingViewModel(
  private val preferences: SharedPreferences,
  private val session: UserSession,
  private val resourceRepository: SessionProvider,
  private val schedulers: SchedulerProvider,
  private val remoteStore: TestNotificationRepository,
  private val stepsSource: NotificationSyncer,
  private val resultMapper: Mapper<List<LoadState>, List<TroubleshootingState>>,
  private val trackingMapper: Mapper<LoadState, String>
) : BaseViewModel() {

  // Region: State

  private val initialState = DisplayOptions()

  /**
   * The field is replaced rather than cleared in startTestNotification, because a disposed
   * CompositeDisposable also disposes anything added to it later.
   */
  private var disposables2: CompositeDisposable = CompositeDisposable() // holds the test notification timeout

  /**
   * The state types are matched to screen fields by the code, not by their names: Failed sets the
   * first check, Skipped the second, Passed the test notification, and Idle restores the defaults.
   * In each case the flag picks the icon and sets the failed field to its negation.
   */
  private fun reduce(m: DisplayOptions, e: TroubleshootingState): DisplayOptions {
    val z: DisplayOptions

    when (e) {
      is TroubleshootingState.Failed -> z = m.copy(
        firstCheckMessage = e.getCode(),
        firstCheckIcon = if (e.getFlag()) R.drawable.ic_check_success else R.drawable.ic_check_failed,
        isFirstCheckRunning = false,
        isFirstCheckFailed = !e.getFlag(),
        showFirstCheckHelp = !e.getFlag()
      )

      is TroubleshootingState.Skipped -> z = m.copy(
        isSecondCheckRunning = false,
        isSecondCheckFailed = !e.getFlag(),
        secondCheckMessage = e.getCode(),
        secondCheckIcon = if (e.getFlag()) R.drawable.ic_check_success else R.drawable.ic_check_failed
      )

      is TroubleshootingState.Passed -> {
        // Only a failed test result cancels the pending timeout here.
        if (!e.getFlag()) disposables2.dispose()

        z = m.copy(
          isTestNotificationRunning = false,
          isTestNotificationFailed = !e.getFlag(),
          testNotificationMessage = e.getCode() ?: resolveErrorMessage(e.getFlag()),
          testNotificationIcon = if (e.getFlag()) R.drawable.ic_check_success else R.drawable.ic_check_failed
        )
      }

      is TroubleshootingState.Idle -> {
        // A reset also cancels any timer, so a late timeout cannot push Select into the fresh
        // screen.
        disposables2.dispose()
        z = DisplayOptions()
      }
    }

    // The derived flags are recomputed from each new state. For example, with no running flags set
    // and only isSecondCheckFailed true, the result is isFinished=true, isRefreshEnabled=true and
    // isRetryVisible=true.
    return z.copy(
      isFinished = isNotBusy(z),
      isRefreshEnabled = isRefreshEnabled(z),
      isRetryVisible = isRetryVisible(isNotBusy(z), z)
    )
  }

  // Endregion


  // Region: Action and State

  private val eventSubject: PublishSubject<TroubleshootingAction> = PublishSubject.create()

  override fun bind(listener: Observable<TroubleshootingAction>) {
    // flatMap lets a run's states interleave with later actions, such as a timeout Select or a
    // delayed Reset, instead of waiting for the run to end.
    val executor = listener.mergeWith(eventSubject).flatMap(::dispatchAction)

    // Because scan is seeded, the default DisplayOptions is emitted before any action arrives.
    disposables.add(
      executor
        .scan(initialState, ::reduce) // state reducer
        .observeOn(schedulers.mainThread())
        .subscribe(stateRelay::onNext)
    )
  }

  /**
   * hide stops callers from casting back to the relay and pushing their own states.
   */
  override fun observeState(): Observable<DisplayOptions> = stateRelay.hide()

  // Endregion

  // Region: Transform Intent into State

  private fun dispatchAction(e: TroubleshootingAction): Observable<TroubleshootingState> =
    when (e) {
      is TroubleshootingAction.Start,
      TroubleshootingAction.Reset -> runChecks()

      is TroubleshootingAction.Stop -> stopChecks()

      is TroubleshootingAction.Retry -> Observable.just(TroubleshootingState.Idle)

      is TroubleshootingAction.Cancel -> {
        // Cancel resets the screen at once, then emits Reset after DELAY_REFRESH_MS, which reruns
        // the checks just as Start does.
        scheduleDelayedRefresh()
        Observable.just(TroubleshootingState.Idle)
      }

      is TroubleshootingAction.Select -> Observable.just(TroubleshootingState.Passed(flag = false, code = e.getX()))
    }

  /**
   * Stop cancels the timeout and marks the test notification as succeeded with no message.
   */
  private fun stopChecks(): Observable<TroubleshootingState> {
    disposables2.dispose()
    return Observable.just(TroubleshootingState.Passed(flag = true, code = null))
  }

  private fun onPollingTimeout() {
    // The isDisposed check makes each timer act at most once, and it ignores a timer already
    // cancelled by a failed result, Stop or reset.
    if (!disposables2.isDisposed) {
      disposables2.dispose()
      eventSubject.onNext(TroubleshootingAction.Select(resolveErrorMessage()))
    }
  }

  /**
   * This timer is held in disposables, so it ends with the ViewModel rather than with the test
   * timeout.
   */
  private fun scheduleDelayedRefresh() {
    disposables.add(Completable.timer(DELAY_REFRESH_MS, TimeUnit.MILLISECONDS, schedulers.io())
                      .subscribe { eventSubject.onNext(TroubleshootingAction.Reset) })
  }

  @Suppress("UNCHECKED_CAST")
  private fun runChecks(): Observable<TroubleshootingState> {
    // With no current resource, a fixed fallback id is used, so the saved-step lookup and the test
    // notification still get a string.
    val id = resourceRepository.currentResource()?.id ?: TextDecoder.decode("jkSjV")

    // fetch steps and track their outcome
    return Observable.fromCallable<List<TroubleshootingState>> {
      // runBlocking bridges the suspending loadSteps into fromCallable, and subscribeOn(io) below
      // keeps that blocking off the main thread.
      runBlocking {
        val result = stepsSource.loadSteps()
        result
          .onSuccess { steps ->
            steps.firstOrNull()?.let { step ->
              Analytics.track(
                Analytics.Event.TROUBLESHOOTING,
                null,
                Analytics.Action.TROUBLESHOOTING_STEP,
                TextDecoder.decode("jkShR"),
                properties = Properties().putValue(Analytics.Property.STATUS.key(), trackingMapper.map(step))
              )
            }
          }
          .onFailure { failure ->
            val reason = if (failure is Failure.Message) {
              // A Message failure gives its description; otherwise the throwable's message is
              // used, or a fixed fallback string.
              failure.description
            } else {
              failure.error?.message ?: TextDecoder.decode("jkSjw")
            }

            Analytics.track(
              Analytics.Event.TROUBLESHOOTING,
              null,
              Analytics.Action.TROUBLESHOOTING_ERROR,
              TextDecoder.decode("jkSj1"),
              properties = Properties().putValue(Analytics.Property.REASON.key(), reason)
            )
          }

        // On error, all three groups get the steps error string with flag false. Once reduced, no
        // running flag is set, so refresh is enabled, and the failed Passed also cancels the
        // timeout.
        when (result) {
          is Result.Success -> resultMapper.map(result.value) as List<TroubleshootingState>
          is Result.Error -> listOf(
            TroubleshootingState.Failed(false, R.string.troubleshooting_steps_error),
            TroubleshootingState.Skipped(false, R.string.troubleshooting_steps_error),
            TroubleshootingState.Passed(false, R.string.troubleshooting_steps_error)
          )
        }
      }
    }
      .flatMap { list -> Observable.fromIterable(list) }
      .subscribeOn(schedulers.io())
      .mergeWith(startTestNotification(id))
  }

  /**
   * This is called while runChecks assembles its stream, so the timeout starts at dispatch.
   * Without a saved value, Passed(false, null) reduces to the foreground message from
   * resolveErrorMessage.
   */
  private fun startTestNotification(id: String): Observable<TroubleshootingState> {

    val value = readSavedStep(id) ?: return Observable.just(TroubleshootingState.Passed(false, null))

    // This cancels any earlier run's timer before a new one is created.
    disposables2.dispose()
    disposables2 =
      CompositeDisposable().apply {
        // Gives up waiting for the test notification after the timeout
        add(
          Completable.timer(TEST_NOTIFICATION_TIMEOUT_MS, TimeUnit.MILLISECONDS, schedulers.io())
            .subscribe { onPollingTimeout() }
        )
      }

    // The states returned here come from the repository, and only one with flag false ends the
    // timeout through reduce.
    return remoteStore.sendTestNotification(id, value)
  }


  // Endregion


  // Region: Visibility

  private fun isRetryVisible(z: Boolean, m: DisplayOptions): Boolean =
    z && !m.isFirstCheckFailed &&
      (
        m.isSecondCheckFailed ||
          when (m.testNotificationMessage) {
            // Only processing_error counts here; timeout_error and auth_account_invalid leave
            // retry hidden.
            R.string.processing_error -> true
            else -> false
          }
        )

  /**
   * Refresh needs every check to be idle and at least one of them to have failed.
   */
  private fun isRefreshEnabled(m: DisplayOptions): Boolean =
    isNotBusy(m) &&
      (m.isFirstCheckFailed || m.isSecondCheckFailed || m.isTestNotificationFailed)

  private fun isNotBusy(m: DisplayOptions): Boolean =
    !m.isFirstCheckRunning && !m.isSecondCheckRunning && !m.isTestNotificationRunning

  // Endregion


  // Region: Data load helper

  private fun resolveErrorMessage(isBackground: Boolean = true): Int? {
    // The default returns null, so a successful test with no code shows no message.
    if (isBackground) {
      return null
    }
    // The order of the checks matters. Signed in with a non-AUTHENTICATED account gives
    // timeout_error; otherwise signed in, or anonymous, gives processing_error; everything else
    // gives auth_account_invalid.
    if (session.isSignedIn() &&
        resourceRepository.currentAccount().accountType != AccountProvider.AUTHENTICATED
    ) {
      return R.string.timeout_error
    }
    return if (session.isSignedIn() || resourceRepository.currentAccount()
        .accountType == AccountProvider.ANONYMOUS
    ) {
      R.string.processing_error
    } else {
      R.string.auth_account_invalid
    }
  }

  /**
   * The key joins PrefKey.PREFIX, a fixed segment and the id, and the result is null when nothing
   * is saved.
   */
  private fun readSavedStep(id: String): String? =
    preferences.getString(PrefKey.PREFIX + TextDecoder.decode("jkSjS") + id, null)

  // Endregion

  class Factory(
                private val preferences: SharedPreferences,
                private val session: UserSession,
                private val resourceRepository: SessionProvider,
                private val schedulers: SchedulerProvider,
                private val remoteStore: TestNotificationRepository,
                private val stepsSource: NotificationSyncer,
                private val resultMapper: Mapper<List<LoadState>, List<TroubleshootingState>>,
                private val trackingMapper: Mapper<LoadState, String>
  ) : ViewModelProvider.Factory {

    // Each call builds a new instance that shares the same injected dependencies.
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
      TroubleshootingViewModel(
        preferences      = preferences,
        session          = session,
        resourceRepository = resourceRepository,
        schedulers       = schedulers,
        remoteStore      = remoteStore,
        stepsSource      = stepsSource,
        resultMapper     = resultMapper,
        trackingMapper   = trackingMapper
      ) as T
  }

  companion object {

    /**
     * The wait between Cancel's reset and the follow-up Reset action.
     */
    private const val DELAY_REFRESH_MS = 250L

    /**
     * How long a test notification may run before onPollingTimeout reports it.
     */
    private const val TEST_NOTIFICATION_TIMEOUT_MS = 15000L
  }
}
