package app.pages4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.flags.FlagRequest
import app.lifecycle.flow.onError
import app.model4.RequestExecutor
import app.model4.RequestState
import app.strings.TextDecoder
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import common.BaseViewModel
import com.segment.analytics.Properties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.messages.UniqueKey

/**
 * Base view model for [BaseMviFragment]: it collects the items from [loadItems] into its state
 * once created, and tracks taps and toggles on those items.
 */
abstract class ScheduleViewModel(val store: RequestExecutor, scope: CoroutineScope?) :
  BaseViewModel<Nothing?, PageList, ScheduleViewModel.Base>(scope, PageList()), DefaultLifecycleObserver {

  /** Event sent to the fragment and handled in [BaseMviFragment.onEvent] */
  abstract class Base : UniqueKey()

  /** Returns the flow of items shown by the fragment */
  protected abstract suspend fun loadItems(): Flow<List<ScheduleState>>

  /** Tracks a tap on an item */
  open fun trackTap(item: FlagRequest) {
    Analytics.trackEvent(
      event = AnalyticsEvent.TEST_EVENT,
      screen = AnalyticsScreen.TEST_SCREEN,
      action = AnalyticsAction.TAP,
      objectValue = item.id
    )
  }

  /**
   * Triggered when a user taps on the toggle button: tracks the toggle, sends the new value to
   * [store] and tracks a failure of that request.
   */
  open fun trackToggle(item: FlagRequest, enable: Boolean) {
    Analytics.trackEvent(
      event = AnalyticsEvent.TEST_EVENT,
      screen = AnalyticsScreen.TEST_SCREEN,
      action = AnalyticsAction.TOGGLE,
      objectValue = item.id,
      properties = Properties().putValue(AnalyticsProperty.PROPERTY.key, enable)
    )
    // The toggle is tracked before the request runs, whether or not the request succeeds.
    viewModelScope.launch {
      // Only a failed request sends a second event. If the throwable or its message is null, a
      // fixed fallback text is reported instead.
      store.execute(input = RequestState.Ready(request = item, enabled = enable)).onError { error ->
        Analytics.trackEvent(
          event = AnalyticsEvent.TEST_EVENT,
          screen = AnalyticsScreen.TEST_SCREEN,
          action = AnalyticsAction.TRACK_FAILURE,
          objectValue = item.id,
          properties =
            Properties()
              .putValue(AnalyticsProperty.ERROR.key, error.throwable?.message ?: TextDecoder.decode("jimQ"))
        )
      }
    }
  }

  /** Collects the loaded items into the state */
  override fun onCreate(owner: LifecycleOwner) {
    super.onCreate(owner)
    // Collection lasts until coroutineScope is cancelled. Each emission replaces only the items
    // and keeps the other state fields.
    viewModelScope.launch {
      loadItems().collect { items ->
        stateFlow.update { it.copy(items = items) }
      }
    }
  }
}
