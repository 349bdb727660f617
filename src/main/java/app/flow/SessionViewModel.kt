/*
 * Drives a sign-in and session screen by turning data flows and user actions into a single
 * SessionState plus one-off SessionEvent messages. At construction it starts combining a
 * store-content result flow with a screen-state flow, and each distinct pair chooses the next
 * state. Public actions such as signIn, onAction, retryPending and startFlow set a state, launch
 * work in the shared scope, record analytics, and on failure go through onError or submitAndTrack.
 * All state changes go through mutableState, and all events go out through send from
 * BaseViewModel.
 */
package app.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.auth.error.AuthError
import app.auth.result.AuthResult
import app.auth.session.CachedSource
import app.auth.session.RefreshUseCase
import app.base.BaseViewModel
import app.factory3.RuleEvaluator
import app.origin.Origin
import app.outcome.Failure
import app.outcome.collectResult
import app.outcome.getOrDefault
import app.outcome.onEachResult
import app.prefs2.BooleanCheck
import app.prefs2.PrefsFlagCheck
import app.query.flow.FlowRunner
import app.query.flow.StoreContentFetcher
import app.query.flow.StoreLatestFetcher
import app.result2.Result
import app.rules.Rule
import app.schedule.state.ScreenState
import app.util.Analytics
import app.util.LogRouter
import app.util.putPropertyByKey
import com.segment.analytics.Properties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import account.sync.PageLoader
import ui.messages.Message
import util.marker.AcknowledgeMarker
import app.strings.caQMZ7

/**
 * Every dependency is a callable use case or check. The scope parameter is passed to the base
 * class as sessionScope, and Factory never supplies it, so Factory-built instances use its default
 * of null.
 */
class SessionViewModel(
  scope: CoroutineScope? = null,
  private val evaluateRule: RuleEvaluator,
  private val fetchHistoryPage: PageLoader,
  private val refreshStoreContent: RefreshUseCase,
  private val createChangeFlow: CachedSource,
  private val fetchStoreContentFlow: StoreContentFetcher,
  private val applyAction: FlowRunner,
  private val awaitUpdateResult: StoreLatestFetcher,
  private val refreshOnError: BooleanCheck,
  private val isImportExport: PrefsFlagCheck
) : BaseViewModel<SessionState, SessionEvent>(sessionScope = scope, initialState = SessionState.Default) {

  init {
    // Starts the combined observation as soon as the object exists, so the state follows the flows
    // before any public method is called.
    observeState()
  }

  /**
   * Sets Running before launching so progress shows at once. A successful update result only
   * records a step here and leaves the state unchanged, while a failed one ends in Prompt.Error
   * through onError.
   */
  private fun beginLoading() {
    mutableState.update { SessionState.Progress.Running }

    Analytics.track(
      category = Analytics.Category.SESSION,
      action = Analytics.Action.UPDATE,
      label = caQMZ7.fwH5g0("jZoH"),
      detail = caQMZ7.fwH5g0("jZot")
    )

    scope.launch {
      awaitUpdateResult()
        .onEachResult {
          Analytics.track(
            category = Analytics.Category.SESSION,
            action = Analytics.Action.STEP,
            label = caQMZ7.fwH5g0("jZohE"),
            detail = caQMZ7.fwH5g0("jZohh")
          )
        }
        .collectResult { failure ->
          val properties = Properties().putValue(
            Analytics.Property.ERROR_MESSAGE.key,
            failure.error?.message ?: caQMZ7.fwH5g0("jZoy")
          )
          // When the failure has no throwable, a fixed fallback text is recorded as the error
          // message instead of null.
          Analytics.track(
            category = Analytics.Category.SESSION,
            action = Analytics.Action.ERROR,
            label = caQMZ7.fwH5g0("jZou"),
            detail = caQMZ7.fwH5g0("jZo8"),
            properties = properties
          )
          onError(failure)
        }
    }
  }

  /**
   * Records a user-level error whose label is the given event and whose reason is the given value
   * under the REASON property.
   */
  private fun trackEventWithValue(event: String, value: String) {
    val properties = Properties()
    properties.putPropertyByKey(Analytics.Property.REASON, value)
    Analytics.track(
      category = Analytics.Category.USER,
      action = Analytics.Action.ERROR,
      label = event,
      properties = properties
    )
  }

  private fun trackAction(event: String) {
    Analytics.track(
      category = Analytics.Category.USER,
      action = Analytics.Action.STEP,
      label = event
    )
  }

  /**
   * Records the origin by its key through track, whereas trackScreenOf records it by name through
   * trackScreen, so the two report different fields.
   */
  private fun trackResultOf(origin: Origin) {
    val properties = Properties()
    properties.putPropertyByKey(Analytics.Property.ORIGIN, origin.key)
    Analytics.track(
      category = Analytics.Category.USER,
      action = Analytics.Action.PROMPT,
      label = caQMZ7.fwH5g0("jZok"),
      properties = properties
    )
  }

  private fun trackScreenOf(origin: Origin) {
    val properties = Properties().putValue(Analytics.Property.ORIGIN.key, origin.name)
    Analytics.trackScreen(
      Analytics.Screen.SESSION,
      Analytics.Action.PROMPT,
      caQMZ7.fwH5g0("jZoV"),
      properties
    )
  }

  /**
   * The failure is always logged as text, and its throwable is logged only when it is present.
   * Either way the state ends as Prompt.Error.
   */
  private fun onError(failure: Failure) {
    LogRouter.logMessage(caQMZ7.fwH5g0("jZog") + failure)

    val error = failure.error
    if (error != null) {
      LogRouter.logExceptionWithTag(caQMZ7.fwH5g0("jZo5"), error)
    }

    mutableState.value = SessionState.Prompt.Error
  }

  private fun observeState() {
    scope.launch {
      val results = fetchStoreContentFlow()

      // combine emits nothing until both flows have produced a value, then emits on each new value
      // from either one. distinctUntilChanged drops a pair equal to the one before it, so repeated
      // identical emissions do not re-run handleCombined.
      combine(results, createChangeFlow()) { result, screen -> result to screen }
        .distinctUntilChanged()
        .collect { (result, screen) ->
          handleCombined(result, screen)
        }
    }
  }

  /**
   * Maps a result and screen pair to a state. For example, Success with Hidden gives
   * Prompt.Choice, Success with Idle gives Progress.Waiting, and Unset gives Prompt.Error whatever
   * the screen is.
   */
  private fun handleCombined(
    result: Result,
    screen: ScreenState,
  ) {
    val resultName = result.javaClass.simpleName
    val screenName = screen.javaClass.simpleName
    LogRouter.logMessage(caQMZ7.fwH5g0("jZo0") + resultName + caQMZ7.fwH5g0("jZoO") + screenName)

    when (result) {
      is Result.Success -> {
        // Intro is sent only while the state is still Default and the check returns true. Success
        // with Loaded returns without changing the state, so a later distinct Success pair can
        // send Intro again.
        if (mutableState.value is SessionState.Default && refreshOnError()) {
          send(SessionEvent.Intro)
        }

        when (screen) {
          is ScreenState.Loaded -> return
          is ScreenState.Hidden -> mutableState.update { SessionState.Prompt.Choice }
          is ScreenState.Idle -> mutableState.update { SessionState.Progress.Waiting }
          is ScreenState.Failed -> mutableState.update { SessionState.Prompt.Choice }
        }
      }

      is Result.Unset -> {
        mutableState.update { SessionState.Prompt.Error }
      }
    }
  }

  /**
   * Records the error first and then resets to Choice before sending the message, so the message
   * arrives with the prompt state already restored.
   */
  private fun submitAndTrack(
    key: String,
    value: String,
    message: Message,
  ) {
    trackEventWithValue(key, value)

    resetState()

    send(SessionEvent.ShowMessage(message))
  }

  /**
   * Follows the same pattern as beginLoading, but runs the action for the given provider. A
   * failure is tracked under its own labels and ends in Prompt.Error.
   */
  fun signIn(provider: AcknowledgeMarker) {
    mutableState.update { SessionState.Progress.Running }

    Analytics.track(
      category = Analytics.Category.SESSION,
      action = Analytics.Action.STEP,
      label = caQMZ7.fwH5g0("jZoQ"),
      detail = caQMZ7.fwH5g0("jZoT")
    )

    scope.launch {
      applyAction(provider)
        .onEachResult {
          Analytics.track(
            category = Analytics.Category.SESSION,
            action = Analytics.Action.STEP,
            label = caQMZ7.fwH5g0("jZohJ"),
            detail = caQMZ7.fwH5g0("jZohH")
          )
        }
        .collectResult { failure ->
          val properties = Properties().putValue(
            Analytics.Property.ERROR_MESSAGE.key,
            failure.error?.message ?: caQMZ7.fwH5g0("jZoG")
          )
          Analytics.track(
            category = Analytics.Category.SESSION,
            action = Analytics.Action.ERROR,
            label = caQMZ7.fwH5g0("jZoM"),
            detail = caQMZ7.fwH5g0("jZoI"),
            properties = properties
          )
          onError(failure)
        }
    }
  }

  /**
   * Moves the state to Finished and records a dismiss event. No background work is started.
   */
  fun markReady() {
    mutableState.update { SessionState.Progress.Finished }

    Analytics.track(
      category = Analytics.Category.SESSION,
      action = Analytics.Action.DISMISS,
      label = caQMZ7.fwH5g0("jZoa"),
      detail = caQMZ7.fwH5g0("jZom")
    )
  }

  fun resetState() {
    mutableState.update { SessionState.Prompt.Choice }
  }

  /**
   * Starts the refresh without waiting for it. Its result is not inspected here; any effect
   * reaches this class only through the observed flows.
   */
  fun refresh() {
    scope.launch {
      refreshStoreContent()
    }
  }

  /**
   * Success exchanges result.code by loading a history page, and if that load fails it reports a
   * fixed TokenExchange error. Cancelled quietly returns to Choice. Error and Failure both report
   * under the same label, but they build their message from different sources.
   */
  fun onAction(result: AuthResult) {
    val label = caQMZ7.fwH5g0("jZoK")
    when (result) {
      is AuthResult.Success -> {
        trackAction(label)

        scope.launch {
          fetchHistoryPage(PageLoader.LoadRequest(result.code))
            .onEachResult {
              trackAction(caQMZ7.fwH5g0("jZob"))
            }
            .collectResult {
              val error = AuthError.TokenExchange
              submitAndTrack(
                key = caQMZ7.fwH5g0("jZohR"),
                value = error.reason,
                message = error.message
              )
            }
        }
      }

      is AuthResult.Cancelled -> resetState()

      is AuthResult.Error -> submitAndTrack(
        key = label,
        value = result.reason,
        message = Message.Text(result.text)
      )

      is AuthResult.Failure -> submitAndTrack(
        key = label,
        value = result.error.reason,
        message = result.error.message
      )
    }
  }

  fun finishAction() {
    mutableState.update { SessionState.Progress.Waiting }
  }

  /**
   * The three Prompt branches are handled separately: Error asks the UI to show an error, Choice
   * branches on the import/export flag, and Update restarts loading.
   */
  fun retryPending() {
    // Only prompt states react to the primary action.
    val current = state.value as? SessionState.Prompt ?: return

    when (current) {
      SessionState.Prompt.Error -> send(SessionEvent.ShowError)
      SessionState.Prompt.Choice -> {
        // When the flag is on, the import/export event replaces the normal flow, so startFlow is
        // not called and no origin is recorded.
        if (isImportExport()) {
          send(SessionEvent.ImportExport)
        } else {
          startFlow(Origin.PRIMARY)
        }
      }
      SessionState.Prompt.Update -> beginLoading()
    }
  }

  /**
   * Evaluates the rule in the background. If the evaluation fails, getOrDefault(false) treats it
   * as false, so the result is Continue with a screen record rather than ShowOptions.
   */
  fun startFlow(origin: Origin) {
    scope.launch {
      val event = if (evaluateRule(Rule.ORIGIN_PROMPT).getOrDefault(false)) {
        trackResultOf(origin)
        SessionEvent.ShowOptions(origin)
      } else {
        trackScreenOf(origin)
        SessionEvent.Continue(origin)
      }
      send(event)
    }
  }

  /**
   * Holds the same dependencies as the view model and forwards them unchanged. It ignores
   * modelClass and always builds a SessionViewModel, which is cast to the requested type.
   */
  class Factory(
    private val evaluateRule: RuleEvaluator,
    private val fetchHistoryPage: PageLoader,
    private val refreshStoreContent: RefreshUseCase,
    private val createChangeFlow: CachedSource,
    private val fetchStoreContentFlow: StoreContentFetcher,
    private val applyAction: FlowRunner,
    private val awaitUpdateResult: StoreLatestFetcher,
    private val refreshOnError: BooleanCheck,
    private val isImportExport: PrefsFlagCheck
  ) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = SessionViewModel(
      evaluateRule = evaluateRule,
      fetchHistoryPage = fetchHistoryPage,
      refreshStoreContent = refreshStoreContent,
      createChangeFlow = createChangeFlow,
      fetchStoreContentFlow = fetchStoreContentFlow,
      applyAction = applyAction,
      awaitUpdateResult = awaitUpdateResult,
      refreshOnError = refreshOnError,
      isImportExport = isImportExport
    ) as T
  }
}
