/*
 * Drives an incident list screen as an RxJava pipeline. Intents and a six-second poll are each
 * paired with the latest CalendarOptions and turned into repository fetches by loadIncidents.
 * reduce then folds each result into new CalendarOptions, which are pushed to stateRelay. Both
 * steps share mutable fields for the last request, the offset and the in-flight flag, so polling
 * can only start after loadIncidents has handled an intent.
 */
package app.incidents.list

import app.chain.Session
import app.data2.IncidentsRepository
import app.incident.ui2.BaseViewModel
import app.incident.ui2.ContentState
import app.lifecycle.flow.zipWithLatest
import app.util.LogRouter
import app.util.SchedulerProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiProvider
import com.evmelin.api.v2.resources.IncidentLegacy
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlin.math.ceil
import org.joda.time.DateTime

class IncidentListViewModel constructor(
  private val scheduler: SchedulerProvider,
  private val session: ApiProvider,
  private val repository: IncidentsRepository
) : BaseViewModel() {

  companion object {}

  /**
   * Set from the last processed state in loadIncidents, and uninitialized until the first intent
   * arrives, which isActive checks.
   */
  lateinit var items: List<String>
  lateinit var selectedItems: List<String>
  private var loading: Boolean = false
  private var refreshing: Boolean = false

  private var offset: Int = 0
  private var pageCount: Int = 0

  /**
   * Set when a reset or append fetch starts and cleared only by a Summary result, while
   * lastRequestTime lets reduce drop Snapshots older than that fetch.
   */
  private var requestInFlight: Boolean = false
  private var lastRequestTime: Long = 0L

  /**
   * Exposes stateRelay as a read-only stream, cast so each emission is typed as CalendarOptions.
   */
  val stateStream: Observable<CalendarOptions> get() = super.stateRelay.hide().cast(CalendarOptions::class.java)

  private val initialState = CalendarOptions()

  fun bind(intents: Observable<IncidentListState>) {
    // Ticks every 6000 ms on the computation scheduler, and isActive and toRequestState ignore the
    // paired value.
    val timer = Observable.interval(6000L, TimeUnit.MILLISECONDS, scheduler.computation())
          .zipWithLatest(stateStream)

    // Both sources are paired with the latest options because loadIncidents reads the pair's
    // second element for its guards and offsets.
    val requests = Observable.merge(
            intents,
            timer.filter(::isActive)
                .map(::toRequestState)
        )
        .zipWithLatest(stateStream)
        .flatMap(::loadIncidents)

    // scan threads each ContentState through reduce starting from initialState. An error is logged
    // and ends the subscription, so no later states are emitted.
    val disposable = requests
        .scan(initialState, ::reduce)
        .subscribe(
            { screenModel -> stateRelay.onNext(screenModel) },
            { throwable -> LogRouter.logApiError(throwable) }
        )
    disposables.add(disposable)
  }

  /**
   * Polling runs only while the session is CONNECTED and after loadIncidents has stored items and
   * selectedItems.
   */
  private fun isActive(pair: Pair<*, *>): Boolean {
    return session.session()?.state == Session.State.CONNECTED && ::items.isInitialized && ::selectedItems.isInitialized
  }

  /**
   * Rebuilds a PageState from the fields saved by the last load, so a poll repeats that request.
   */
  private fun toRequestState(pair: Pair<*, *>): IncidentListState {
    return IncidentListState.PageState(items, selectedItems, loading, refreshing)
  }

  private fun loadIncidents(pair: Pair<*, *>): Observable<ContentState> {
    val state = pair.first as IncidentListState
    val options = pair.second as CalendarOptions

    // An append is ignored unless singleSelection, set from the last Summary's refreshing flag, is
    // on, and while showAdjacentDays or highlightWeekends, set by a Toggle, remain on. A page poll
    // is skipped while a reset or append is unanswered.
    if(state is IncidentListState.AppendState && !options.singleSelection) return Observable.empty()
    if(state is IncidentListState.AppendState && (options.showAdjacentDays || options.highlightWeekends)) return Observable.empty()
    if(state is IncidentListState.PageState && requestInFlight) return Observable.empty()

    // Stored before fetching so the timer's PageState can replay these values.
    items = state.items
    selectedItems = state.selectedItems
    loading = state.loading
    refreshing = state.refreshing

    return when (state) {
      is IncidentListState.ResetState -> {
        offset = 0
        requestInFlight = true
        lastRequestTime = DateTime.now().millis
        repository.fetchTechnicalServiceIncidents(items, selectedItems, loading, refreshing, offset)
      }
      is IncidentListState.AppendState -> {
        // The append continues after what is already shown: with 75 marked dates the fetch starts
        // at offset 75.
        offset = options.markedDates.size
        requestInFlight = true
        lastRequestTime = DateTime.now().millis
        repository.fetchTechnicalServiceIncidents(items, selectedItems, loading, refreshing, offset)
      }
      is IncidentListState.PageState -> {
        offset = 0
        // Pages of 50 cover the loaded dates: 120 dates give ceil(2.4) = 3, and none give 0. A
        // PageState never sets requestInFlight.
        pageCount = ceil(options.markedDates.size.toDouble() / 50).toInt()
        repository.fetchIncidents(items, selectedItems, loading, refreshing, offset, pageCount, 0)
      }
    }
  }

  /**
   * Folds one repository result into new options, and apart from a Summary clearing
   * requestInFlight it changes only the options copy.
   */
  fun reduce(options: CalendarOptions, action: ContentState): CalendarOptions {
    return when (action) {
      is ContentState.Toggle -> {
        options.copy(
          highlightWeekends = options.markedDates.isEmpty() && !action.enabled,
          showAdjacentDays = options.markedDates.isNotEmpty(),
          showHeader = false,
          allowPast = false,
          rangeMode = false,
          showYear = false
        )
      }
      is ContentState.Idle -> options.copy(
        highlightWeekends = false,
        showAdjacentDays = false,
        showHeader = options.markedDates.isEmpty(),
        allowPast = options.markedDates.isNotEmpty(),
        rangeMode = false
      )
      is ContentState.Summary -> {
        val incidents = action.items.filterIsInstance<IncidentLegacy>()
        // An expanded Summary appends to the existing dates, while any other Summary replaces them
        // with the fetched incidents.
        val markedDates = if (action.expanded) options.markedDates + incidents else incidents
        requestInFlight = false
        options.copy(
          highlightWeekends = false,
          showAdjacentDays = false,
          singleSelection = action.refreshing,
          showHeader = false,
          allowPast = false,
          rangeMode = markedDates.isEmpty(),
          markedDates = markedDates,
          firstDayOfWeek = action.count
        )
      }
      is ContentState.Snapshot -> {
        // A Snapshot older than the last reset or append is dropped. A count or id mismatch only
        // sets showYear and keeps the current dates, so the dates are replaced only when the
        // snapshot matches.
        if (action.timestamp < lastRequestTime) return options
        if (action.count != options.firstDayOfWeek) return options.copy(showYear = true)
        val incidents = action.items.filterIsInstance<IncidentLegacy>()
        // Ids are compared as sets, so order and duplicates do not matter.
        if (options.markedDates.map { it.id }.toSet() != incidents.map { it.id }.toSet()) return options.copy(showYear = true)
        val markedDates = incidents
        options.copy(
          highlightWeekends = false,
          showAdjacentDays = false,
          singleSelection = action.refreshing,
          showHeader = false,
          allowPast = false,
          rangeMode = markedDates.isEmpty(),
          markedDates = markedDates,
          firstDayOfWeek = action.count,
          showYear = false
        )
      }
    }
  }

  class FactoryBuilder constructor(
    private val scheduler: SchedulerProvider,
    private val session: ApiProvider,
    private val repository: IncidentsRepository
  ) {
    fun build(): IncidentListViewModel.Factory =
      IncidentListViewModel.Factory(scheduler, session, repository)
  }

  class Factory constructor(
    private val scheduler: SchedulerProvider,
    private val session: ApiProvider,
    private val repository: IncidentsRepository
  ) : ViewModelProvider.NewInstanceFactory() {
    /**
     * Always builds IncidentListViewModel whatever modelClass is asked for, hence the unchecked
     * cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
      IncidentListViewModel(scheduler, session, repository) as T
  }
}
