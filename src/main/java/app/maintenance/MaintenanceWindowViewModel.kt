/*
 * Runs a screen for creating, editing and deleting a maintenance window as a one-way loop. UI
 * intents enter through bindIntents and are mapped by dispatchAction to result streams, which come
 * either straight from the intent or from the fetch, create, update and delete repositories.
 * reduce then folds each result into a new ScreenState that is pushed to stateRelay, which
 * observeState exposes. A mutable draft and its unedited baseline hold the edited values between
 * intents. A Windows or Loaded result must arrive before any intent that reads or writes them.
 */
package app.maintenance

import io.reactivex.Observable
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.R
import app.datefilter.AffectedServicesState
import app.datefilter.DateRangeState
import app.datefilter.DescriptionState
import app.datefilter.Entry
import app.incident.ui2.BaseViewModel
import app.links.SessionProvider
import app.maintenancewindow.MaintenanceWindowCreator
import app.maintenancewindow.MaintenanceWindowDeleter
import app.maintenancewindow.MaintenanceWindowFetcher
import app.maintenancewindow.MaintenanceWindowUpdater
import app.util.Analytics
import app.util.IncidentSources
import app.util.TrackEvent
import com.evmelin.api.v2.wrappers.MaintenanceWindowRequestData
import com.evmelin.api.v2.wrappers.MaintenanceWindowRequestWrapper
import com.evmelin.api.v2.wrappers.MaintenanceWindowService
import com.segment.analytics.Properties
import ui.messages.Message.ResourceText
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.strings.caQMZ7
import java.util.TimeZone

class MaintenanceWindowViewModel(
  private val createRepository: MaintenanceWindowCreator,
  private val sessionRepository: SessionProvider,
  private val windowRepository: MaintenanceWindowFetcher,
  private val updateRepository: MaintenanceWindowUpdater,
  private val deleteRepository: MaintenanceWindowDeleter,
  private val schedulers: IncidentSources

) : BaseViewModel() {
  /**
   * Zero makes createWindow build a window that starts now and lasts draft.status.minutes; any
   * other value makes it use the draft's explicit start and end. Loaded sets it to 1 and a Count
   * result overwrites it.
   */
  private var selectedDuration: Int = 0
  /**
   * Set only by loadWindow. While null, updates and deletes emit nothing and analytics use the
   * create category.
   */
  private var windowId: String? = null
  private val initialState = ScreenState()
  /**
   * Both drafts are assigned only when a Windows or Loaded result is reduced, so reducing an edit
   * result or calling create or update before then throws UninitializedPropertyAccessException.
   */
  private lateinit var draft: Draft
  private lateinit var original: Draft

  /**
   * Seeds the relay so that bindIntents has a starting value for scan.
   */
  init {
    stateRelay.onNext(initialState)
  }

  /**
   * Keeps the instant and changes only the zone: 09:00 UTC with a UTC+2 zone becomes 11:00 at the
   * same moment.
   */
  private fun toZonedTime(time: DateTime, timeZone: String): DateTime {
    return time.toDateTime(DateTimeZone.forTimeZone(TimeZone.getTimeZone(timeZone)))
  }

  /**
   * Keeps the wall-clock fields and changes the instant: 09:00 UTC with a UTC+2 zone becomes 09:00
   * UTC+2, which is 07:00 UTC.
   */
  private fun withZone(time: DateTime, timeZone: String): DateTime {
    return time.withZoneRetainFields(DateTimeZone.forTimeZone(TimeZone.getTimeZone(timeZone)))
  }

  /**
   * Analytics are sent before the state changes. Each branch returns a copy of the previous state,
   * so messages in items pile up until a Description result removes them by uuid.
   */
  private fun reduce(screenState: ScreenState, result: MaintenanceWindowState): ScreenState {
    // Clearing active here means only an Empty result leaves it true, and the next result of any
    // kind clears it again.
    val currentState = screenState.copy(active = false)
    analyticsEvent(result)?.let { event ->
      Analytics.track(
          Analytics.Screen.MAINTENANCE_WINDOW,
          if (windowId != null) Analytics.Category.EDIT_MAINTENANCE_WINDOW else Analytics.Category.CREATE_MAINTENANCE_WINDOW,
          event.type,
          event.properties,
          eventName = event.name
      )
    }
    when (result) {
      // needClosing is set to true here, and also for Hidden and Closed.
      MaintenanceWindowState.Loading -> {
        return currentState
            .copy(
                items = currentState.items.plus(RequestHolder(session = ResourceText(R.string.text_submitting))),
                meta = Meta(needClosing = true)
            )
      }
      is MaintenanceWindowState.Cancelled -> {
        return currentState
            .copy(
                meta = Meta(needClosing = false)
            )
      }
      is MaintenanceWindowState.Windows -> {
        val user = sessionRepository.getUser()
        // Falls back to the device's default zone when there is no user or the user has no zone.
        val timezone = user?.timeZone ?: DateTime().zone.id
        val start = toZonedTime(DateTime.now(), timezone)
        val end = toZonedTime(DateTime.now().plusMinutes(60), timezone)
        val maintenanceWindow = result.windows
        // The baseline starts as now to now plus 60 minutes, shown in the user's zone. Every later
        // draft != original check compares against it.
        original = Draft(
            startTime = start,
            endTime = end,
            services = maintenanceWindow,
            description = caQMZ7.fwH5g0("jHthA"),
            timeZone = timezone,
            status = Entry.DEFAULT
        )
        // Because Draft is a data class, copy gives an equal but separate object, so expanded
        // starts as false until a field is edited.
        draft = original.copy()
        return currentState.copy(
            enabled = true,
            selection = DescriptionState(draft.description),
            date = draft.endTime,
            deadline = draft.startTime,
            source = DateRangeState(
                index = selectedDuration,
                end = draft.endTime,
                start = draft.startTime,
                zoneId = draft.timeZone,
                expanded = false
            ),
            target = AffectedServicesState(names = draft.services.map { it.summary.orEmpty() }),
            pinned = false
        )
      }
      is MaintenanceWindowState.Loaded -> {

        val window = result.window
        val user = sessionRepository.getUser()
        val timezone = user?.timeZone ?: DateTime().zone.id
        // The server times are converted to the user's zone but keep their instant.
        val start = toZonedTime(window.maintenanceWindow.startTime, timezone)
        val end = toZonedTime(window.maintenanceWindow.endTime, timezone)
        original = Draft(
            startTime = start,
            endTime = end,
            services = window.maintenanceWindow.services.map { serv -> MaintenanceWindowService(id = serv.id, summary = serv.summary) },
            description = window.maintenanceWindow.description,
            timeZone = timezone,
            status = Entry.DEFAULT
        )

        draft = original.copy()
        // Marks the screen as using an explicit range, so createWindow would read draft start and
        // end instead of a duration from now.
        selectedDuration = 1

        return currentState
            .copy(
                source = DateRangeState(
                    index = selectedDuration,
                    end = draft.endTime,
                    mode = draft.status,
                    start = draft.startTime,
                    zoneId = draft.timeZone,
                    expanded = true
                ),
                date = draft.endTime,
                deadline = draft.startTime,
                selection = DescriptionState(draft.description),
                target = AffectedServicesState(names = draft.services.map { it.summary.orEmpty() }),
                pinned = false,
                enabled = true
            )
      }

      is MaintenanceWindowState.Context2 -> {
        // Adds a message built outside reduce, such as the end-time warnings from createWindow and
        // updateWindow.
        return currentState
            .copy(items = currentState.items.plus(result.context))
      }
      // Emitted first by loadWindow, so active is true while the fetch is under way.
      MaintenanceWindowState.Empty -> {
        return currentState.copy(active = true)
      }
      is MaintenanceWindowState.DeleteFailed -> {
        return currentState
            .copy(
                items = currentState.items.plus(RequestHolder(session = ResourceText(R.string.text_delete_failed))),
                pinned = true
            )
      }
      is MaintenanceWindowState.LoadFailed -> {
        // A 403 status gets the access-denied text. Any other status, or a missing error or
        // response, gets the generic load warning.
        val message = if (result.error?.response?.code() == 403)
          ResourceText(R.string.text_maintenance_window_access_denied_warning)
        else
          ResourceText(R.string.text_maintenance_window_failed_to_load_warning)

        return currentState
            .copy(
                items = currentState.items.plus(RequestHolder(message))
            )
      }
      is MaintenanceWindowState.SaveFailed -> {
        val message = if (result.error?.response?.code() == 403)
          ResourceText(R.string.text_maintenance_window_access_denied_warning)
        else
          ResourceText(R.string.text_no_permission)

        return currentState
            .copy(items = currentState.items.plus(RequestHolder(message)))
      }
      is MaintenanceWindowState.Count -> {
        // Stores the index for createWindow and mirrors it in the date range. If source is still
        // null, the copy is skipped and the state keeps null.
        selectedDuration = result.count

        return currentState
            .copy(
                source = currentState.source?.copy(index = result.count)
            )
      }
      MaintenanceWindowState.Hidden -> {
        return currentState
            .copy(
                items = currentState.items.plus(RequestHolder(session = ResourceText(R.string.text_end_time_label))),
                meta = Meta(needClosing = true)
            )
      }

      is MaintenanceWindowState.Failed -> {
        val message = if (result.error?.response?.code() == 403) {
          ResourceText(R.string.text_maintenance_window_access_denied_warning)
        } else {
          ResourceText(R.string.text_maintenance_window_creation_failed_warning)
        }
        return currentState
            .copy(
                items = currentState.items.plus(RequestHolder(message))
            )
      }
      is MaintenanceWindowState.Idle -> {
        return currentState
            .copy(
                meta = null
            )
      }
      MaintenanceWindowState.Closed -> {
        return currentState
            .copy(
                items = currentState.items.plus(RequestHolder(session = ResourceText(R.string.text_start_time_label))),
                meta = Meta(needClosing = true)
            )
      }
      is MaintenanceWindowState.StartsAt -> {
        // The end time must lie strictly after the start time
        if (result.startsAt.isBefore(draft.startTime) || result.startsAt.isEqual(draft.startTime)) {
          return currentState
              .copy(
                  items = currentState.items.plus(RequestHolder(session = ResourceText(R.string.text_invalid_date_error)))
              )
        } else {
          // The draft changes only when the check above passes; a rejected time leaves the draft,
          // date and source unchanged.
          draft.endTime = result.startsAt
        }
        // expanded tracks whether the draft now differs structurally from the baseline.
        return currentState
            .copy(
                date = result.startsAt,
                source = currentState.source?.copy(end = result.startsAt),
                expanded = draft != original
            )
      }
      is MaintenanceWindowState.Mode -> {
        draft.status = result.mode

        return currentState
            .copy(
                source = currentState.source?.copy(mode = result.mode),
                expanded = draft != original
            )
      }

      is MaintenanceWindowState.EndsAt -> {
        // Both times are read as wall-clock values in the draft's zone, so the comparison ignores
        // whatever zone the picker returned.
        val endTimestamp = withZone(result.endsAt, draft.timeZone)
        val startTimestamp = withZone(draft.endTime, draft.timeZone)
        if (endTimestamp.isBeforeNow) {
          return currentState
              .copy(
                  items = currentState.items.plus(RequestHolder(session = ResourceText(R.string.text_invalid_start_date_error)))
              )
        } else {

          // The current gap is kept when the start moves past the end: with 10:00–11:00 and a new
          // start of 12:00, endTime becomes 12:00 plus 60 minutes, which is 13:00.
          when {
            // Moving the start past the end shifts the end by the same duration
            endTimestamp.isAfter(startTimestamp) -> {
              // endTime must be computed before startTime is overwritten, because the gap uses the
              // old startTime.
              draft.endTime = result.endsAt.plus(draft.endTime.millis - draft.startTime.millis)
              draft.startTime = result.endsAt
              return currentState
                  .copy(
                      date = draft.endTime,
                      source = currentState.source?.copy(start = result.endsAt, end = draft.endTime),
                      expanded = draft != original,
                      deadline = draft.startTime
                  )
            }
            else -> {
              // A new start at or before the current end moves only the start, so the window gets
              // shorter or longer.
              draft.startTime = result.endsAt


              return currentState
                  .copy(
                      source = currentState.source?.copy(start = result.endsAt),
                      expanded = draft != original,
                      deadline = draft.startTime
                  )
            }
          }
        }
      }
      is MaintenanceWindowState.Query2 -> {
        // The field is stored as received; updateWindow later sends it only if it differs from the
        // baseline.
        draft.description = result.query

        return currentState
            .copy(
                selection = DescriptionState(draft.description),
                expanded = draft != original
            )
      }

      is MaintenanceWindowState.Token -> {
        // Changing the zone does not move the stored times. withZone later reads their fields in
        // the new zone when the request is built.
        draft.timeZone = result.token

        return currentState
            .copy(
                source = currentState.source?.copy(zoneId = result.token),
                expanded = draft != original
            )
      }
      is MaintenanceWindowState.Description -> {
        // Removes every message whose uuid matches, which dismisses that message.
        return currentState
            .copy(
                items = currentState.items.filter { it.uuid != result.description }
            )
      }
    }
  }

  /**
   * Most intents map to a single-item Observable. Named, Loading, Offline and Cancelled start
   * repository work whose results arrive later.
   */
  private fun dispatchAction(uiAction: UiState): Observable<MaintenanceWindowState> {
    return when (uiAction) {
      is UiState.Pair -> Observable.just(MaintenanceWindowState.Windows(listOf(MaintenanceWindowService(uiAction.first, uiAction.second))))
      is UiState.Named -> loadWindow(uiAction.name)
      UiState.Loading -> createWindow()
      // Offline leads to a delete of the loaded window, through fetchWindow.
      UiState.Offline -> fetchWindow()
      UiState.Cancelled -> updateWindow()
      UiState.Empty -> Observable.just(MaintenanceWindowState.Cancelled)
      is UiState.Timestamp -> Observable.just(MaintenanceWindowState.StartsAt(uiAction.timestamp))
      is UiState.Expired -> Observable.just(MaintenanceWindowState.EndsAt(uiAction.expiry))
      is UiState.Message -> Observable.just(MaintenanceWindowState.Query2(uiAction.message))
      is UiState.Count -> Observable.just(MaintenanceWindowState.Count(uiAction.count))
      is UiState.Item -> Observable.just(MaintenanceWindowState.Mode(uiAction.item))
      is UiState.Token -> Observable.just(MaintenanceWindowState.Description(uiAction.token))
      is UiState.Tag2 -> Observable.just(MaintenanceWindowState.Token(uiAction.tag))
      is UiState.Idle -> Observable.just(MaintenanceWindowState.Idle)
    }
  }

  /**
   * hide stops callers from casting the stream back to the relay and pushing into it.
   */
  internal fun observeState(): Observable<ScreenState> = stateRelay.hide().cast(ScreenState::class.java)

  /**
   * flatMap runs repository streams at the same time, so results from overlapping requests can
   * reach reduce in any order. scan re-emits its seed first, and reduce runs on
   * schedulers.tertiarySource.
   */
  fun bindIntents(intents: Observable<UiState>) {
    disposables.add(
        intents
            .flatMap { action -> dispatchAction(action) }
            .observeOn(schedulers.tertiarySource)
            .scan(stateRelay.value as ScreenState) { state, result ->
              reduce(state, result)
            }
            .subscribe({ state -> state?.let { stateRelay.onNext(it) } }, stateRelay::onError)
    )
  }

  /**
   * Emits nothing when no window id has been loaded.
   */
  private fun fetchWindow(): Observable<MaintenanceWindowState> {
    return windowId
        ?.let { deleteRepository.deleteMaintenanceWindow(it) }
        ?: Observable.empty()
  }

  /**
   * Only the load, delete, save, create and close-related results listed here are tracked. For
   * error results the body of the HTTP error response is attached as a property.
   */
  private fun analyticsEvent(result: MaintenanceWindowState): TrackEvent? {
    return when (result) {
      is MaintenanceWindowState.Loaded -> TrackEvent(Analytics.AnalyticsAction.INFO, caQMZ7.fwH5g0("jHth9"))
      is MaintenanceWindowState.DeleteFailed -> TrackEvent(
          Analytics.AnalyticsAction.ERROR,
          caQMZ7.fwH5g0("jHthb"),
          Properties().putValue(Analytics.Property.ERROR_BODY.key(), result.error?.response?.errorBody()?.string())
      )
      MaintenanceWindowState.Loading -> TrackEvent(Analytics.AnalyticsAction.INFO, caQMZ7.fwH5g0("jHth3"))
      is MaintenanceWindowState.SaveFailed -> TrackEvent(
          Analytics.AnalyticsAction.ERROR,
          caQMZ7.fwH5g0("jHthG"),
          Properties().putValue(Analytics.Property.ERROR_BODY.key(), result.error?.response?.errorBody()?.string())
      )
      is MaintenanceWindowState.LoadFailed -> TrackEvent(
          Analytics.AnalyticsAction.ERROR,
          caQMZ7.fwH5g0("jHthM"),
          Properties().putValue(Analytics.Property.ERROR_BODY.key(), result.error?.response?.errorBody()?.string())
      )
      MaintenanceWindowState.Hidden -> TrackEvent(Analytics.AnalyticsAction.INFO, caQMZ7.fwH5g0("jHthI"))
      is MaintenanceWindowState.Failed -> TrackEvent(
          Analytics.AnalyticsAction.ERROR,
          caQMZ7.fwH5g0("jHthp"),
          Properties().putValue(Analytics.Property.ERROR_BODY.key(), result.error?.response?.errorBody()?.string())
      )
      MaintenanceWindowState.Closed -> TrackEvent(Analytics.AnalyticsAction.INFO, caQMZ7.fwH5g0("jHthF"))
      else -> null
    }
  }

  /**
   * windowId is set as soon as the intent is mapped, before the fetch completes, so later
   * analytics use the edit category even if the fetch fails.
   */
  private fun loadWindow(id: String): Observable<MaintenanceWindowState> {
    windowId = id

    return windowRepository
        .fetchMaintenanceWindow(id)
        .startWith(MaintenanceWindowState.Empty)
  }

  /**
   * A field passed as null is left out of the update.
   */
  private fun updateWindow(): Observable<MaintenanceWindowState> {

    // Only changed fields are sent with the update
    val end = withZone(draft.endTime, draft.timeZone)
        .takeUnless { it == original.endTime }
    // A changed end time that is already past is rejected locally, and no request is sent.
    if (end?.isBeforeNow == true) {
      return Observable.just(MaintenanceWindowState.Context2(RequestHolder(session = ResourceText(resId = R.string.text_maintenance_window_end_time_future_warning))))
    }

    // The start is never sent when the stored start has already passed. Otherwise it is sent only
    // when it differs from the baseline.
    val start = withZone(draft.startTime, draft.timeZone)
        .takeUnless { original.startTime.isBeforeNow }
        ?.takeUnless { it == original.startTime }
    val description = draft.description.takeUnless { it == original.description }

    // With no loaded window id, no update is attempted and nothing is emitted.
    return windowId
        ?.let {
          updateRepository.updateMaintenanceWindow(
              it,
              MaintenanceWindowRequestWrapper(
                  MaintenanceWindowRequestData(
                      endTime = end,
                      startTime = start,
                      description = description
                  )
              )
          )
        } ?: Observable.empty()
  }

  private fun createWindow(): Observable<MaintenanceWindowState> {
    // In duration mode the draft's start and end are ignored: a 30-minute entry gives now to now
    // plus 30 minutes, sent without a zone change.
    val request = if (selectedDuration == 0) {
      MaintenanceWindowRequestData(
          services = draft.services,
          startTime = DateTime.now(),
          endTime = DateTime.now().plusMinutes(draft.status.minutes),
          description = draft.description
      )
    } else {
      val endTime = withZone(draft.endTime, draft.timeZone)
      // Only the explicit-range path checks the end time; a start in the past is not checked here.
      if (endTime.isBeforeNow) {
        return Observable.just(MaintenanceWindowState.Context2(RequestHolder(session = ResourceText(resId = R.string.text_maintenance_window_end_time_future_warning))))
      }
      MaintenanceWindowRequestData(
          services = draft.services,
          startTime = withZone(draft.startTime, draft.timeZone),
          endTime = endTime,
          description = draft.description
      )
    }
    return createRepository.createMaintenanceWindow(MaintenanceWindowRequestWrapper(request))
  }

  /**
   * Holds the editable values. Because it is a data class, equality against the baseline drives
   * the expanded flag, and services cannot be reassigned after construction.
   */
  private data class Draft(
    var endTime: DateTime,
    var startTime: DateTime,
    var timeZone: String,
    val services: List<MaintenanceWindowService>,
    var description: String,
    var status: Entry
  )

  class ViewModelFactory(
    private val createRepository: MaintenanceWindowCreator,
    private val sessionRepository: SessionProvider,
    private val windowRepository: MaintenanceWindowFetcher,
    private val updateRepository: MaintenanceWindowUpdater,
    private val deleteRepository: MaintenanceWindowDeleter,
    private val schedulers: IncidentSources
  ) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
      return MaintenanceWindowViewModel(
        createRepository,
        sessionRepository,
        windowRepository,
        updateRepository,
        deleteRepository,
        schedulers
      ) as T
    }
  }
}
