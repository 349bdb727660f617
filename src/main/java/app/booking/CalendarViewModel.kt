/*
 * Builds a month calendar screen state from loaded events and the user's date and month moves, and
 * turns user actions into one-off BookingState emissions and analytics calls. Loads write into
 * eventsState, a Filter that is Loading, Error or Ready with per-month statuses. eventsFlow maps
 * each Filter into header and cell content, and uiState combines that content with monthState into
 * the CalendarQuery the screen observes. Writers update both MutableStateFlows through
 * compareAndSet retry loops. onStart must run first: only it, onRefresh, onErrorRetry and
 * onMonthChangeEnd issue forced loads, and a forced success resets the view to today.
 */
package app.booking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import viewmodel.BaseViewModel
import app.calendar.MonthItemMapper
import app.events.ConnectivityReporter
import app.events.EventRepository
import app.events.ReportFetcher
import app.events.StartupLogger
import app.hours.ActionType as AlertIncidentFactory
import app.hours.CalendarState
import app.hours.DateWindow
import app.hours.Filter
import app.hours.MonthRange
import app.lifecycle.flow.Failure
import app.lifecycle.flow.isSuccess
import app.lifecycle.flow.onFailure
import app.lifecycle.flow.onSuccess
import app.velvadex.FeatureFlags
import app.schedule.Schedule2
import app.schedule.ScheduleSnapshot
import com.evmelin.android.R
import app.strings.TextDecoder
import app.ui.widgets.FlaggedMap
import app.util.Analytics
import app.util.Analytics.AnalyticsAction
import app.util.Analytics.AnalyticsEvent
import app.util.Analytics.AnalyticsProperty
import app.util.Analytics.AnalyticsScreen
import app.util.LogRouter
import com.segment.analytics.Properties
import enums.Mapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import ui.messages.Message
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.temporal.ChronoUnit
import java.util.Locale

/**
 * The initial value passed to BaseViewModel reads currentDate() twice. If the supplier returns a
 * different day between calls, date and month can disagree; the Factory passes LocalDate.now().
 */
class CalendarViewModel(
    private val eventMapper: Mapper<Schedule2, DateWindow>,
    val headerMapper: Mapper<MonthItemMapper.MonthQuery, FlaggedMap>,
    val cellMapper: Mapper<Filter, CalendarState>,
    val eventsSource: EventRepository,
    val eventsByQuerySource: ReportFetcher,
    val sessionStore: FeatureFlags,
    val refresher: StartupLogger,
    val initialLoader: ConnectivityReporter,
    mode: String?,
    scope: CoroutineScope?,
    private val currentDate: () -> LocalDate
) : BaseViewModel<CalendarQuery, BookingState>(
    CalendarQuery(date = currentDate(), month = YearMonth.from(currentDate()), limit = Int.MAX_VALUE, offset = Int.MAX_VALUE / 2, tag = mode)
) {

    /**
     * A non-null scope replaces viewModelScope only for loads and startup tasks. contentState and
     * uiState always share on viewModelScope.
     */
    private val launchScope: CoroutineScope = scope ?: viewModelScope

    /**
     * This is fixed at construction. Month offsets in analytics and every forced load use it even
     * if the device date later crosses into a new month.
     */
    private val currentMonth = YearMonth.from(currentDate())
    private val monthRange = MonthRange(currentMonth, currentMonth)

    private val minOffset = Int.MAX_VALUE
    private val maxOffset = Int.MAX_VALUE / 2

    /**
     * Starts as Loading, so onStart's guard passes once. Later it moves to Ready on the first
     * successful load, or to Error if that load fails.
     */
    private val eventsState = MutableStateFlow<Filter>(
        Filter.Loading(monthRange)
    )

    /**
     * The header mapping always gets currentMonth, not the month shown in monthState. Only the
     * filter changes between emissions, so each new eventsState value produces one MonthContent.
     */
    private val eventsFlow: Flow<MonthContent> = flow {
        eventsState.collect { filter ->
            val row = headerMapper
                .map(MonthItemMapper.MonthQuery(currentMonth, filter)) as FlaggedMap

            val feed = cellMapper
                .map(filter) as CalendarState

            emit(
                MonthContent(
                    row,
                    feed
                )
            )
        }
    }

    private data class MonthContent(
        val row: FlaggedMap = FlaggedMap(),
        val feed: CalendarState = CalendarState.Empty
    )

    private data class MonthState(
        val date: LocalDate,
        val month: YearMonth,
        val scrollToToday: Boolean
    )

    /**
     * Until eventsFlow emits, uiState combines with an empty FlaggedMap and CalendarState.Empty.
     */
    private val contentState: StateFlow<MonthContent> =
        eventsFlow.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            MonthContent()
        )

    /**
     * scrollToToday starts true. Every load result, success or failure, clears it, and
     * resetToCurrentMonth sets it again before a forced reload.
     */
    private val monthState = MutableStateFlow(
        MonthState(currentDate(), currentMonth, true)
    )

    /**
     * A null or blank mode gives the Calendar screen; any other text gives Filtered. Every
     * analytics call in this class reports this screen.
     */
    private val entryPoint = if (mode.isNullOrBlank()) {
        AnalyticsScreen.Calendar
    } else {
        AnalyticsScreen.Filtered
    }

    override fun flow(): Flow<Any?> = uiState

    private val initialQuery = CalendarQuery(
        date = currentDate(),
        month = currentMonth,
        limit = minOffset,
        offset = maxOffset,
        tag = mode
    )

    /**
     * Only the five listed fields are rewritten from content and month state. limit, offset and
     * tag come from the initial value (nothing else sets them). The first values combine while
     * this property is still being built (Eagerly on the main dispatcher), so they copy
     * initialQuery, not uiState.value.
     */
    val uiState: StateFlow<CalendarQuery> =
        combine(contentState, monthState) { content, month ->
        initialQuery.copy(
            source = content.row,
            filter = content.feed,
            date = month.date,
            month = month.month,
            enabled = month.scrollToToday
        )
    }.stateIn(
        viewModelScope,
        SharingStarted.Eagerly,
        initialQuery
    )

    /**
     * This is a no-op once any load has moved eventsState out of Loading. Repeated lifecycle
     * starts therefore neither reload nor rerun the startup tasks.
     */
    fun onStart() {
        if (eventsState.value !is Filter.Loading) {
            return
        }
        // Being forced, the load's success snaps the month and date back to today and replaces the
        // Filter with a fresh Ready built around currentMonth.
        loadMonth(currentMonth, force = true)
        runStartupTasks()
    }

    private fun runStartupTasks() {
        launchScope.launch {
            val result = refresher.execute(Unit)
            // If refresher fails, initialLoader is not invoked and no Toggle is emitted. There is
            // no retry here.
            if (!result.isSuccess()) return@launch
            initialLoader.invoke(Unit)
            emit(BookingState.Toggle(sessionStore.isVelvaDexSupported))
        }
    }

    /**
     * Only fetches the month that now holds the date. It leaves monthState alone, so the shown
     * month and date do not change.
     */
    fun onDateChanged(date: LocalDate) {
        val month = YearMonth.from(date)
        if (month == monthState.value.month) return
        loadMonth(month)
    }

    /**
     * Records how far the user had moved from currentMonth, for example 3 when the shown month is
     * three after it, or -2 when it is two before. It then reloads today's month.
     */
    fun onMonthChangeEnd() {
        val months = ChronoUnit.MONTHS.between(currentMonth,monthState.value.month)
        val params = Properties()
            .putValue(AnalyticsProperty.MonthOffset.key, months.toString())

        trackEventAction(
            action = AnalyticsAction.Back,
            category = AnalyticsEvent.Calendar,
            label = TextDecoder.decode("jghhB"),
            value = TextDecoder.decode("jghh9"),
            properties = params
        )

        resetToCurrentMonth()
    }

    /**
     * The month is tracked and moved before the date. moveToMonth loads the new month when it
     * differs, and the date update is silent, so no DateChosen is emitted.
     */
    fun onSelectDate(date: LocalDate) {
        if (date == monthState.value.date) return
        val month = YearMonth.from(date)
        trackMonthChange(month)
        moveToMonth(month)
        moveToDate(date, animate = false)
    }

    /**
     * The day offset is negative for past days, for example -1 for yesterday. currentDate() is
     * read fresh here rather than from construction.
     */
    fun onDateSelected(date: LocalDate, hasEvents: Boolean) {
        val days = ChronoUnit.DAYS.between(currentDate(), date)
        val params = Properties()
            .putValue(AnalyticsProperty.DayOffset.key, days.toString())
            .putValue(AnalyticsProperty.HasEvents.key, hasEvents)

        trackEventAction(
            action = AnalyticsAction.Click,
            category = AnalyticsEvent.Calendar,
            label = TextDecoder.decode("jghhO"),
            value = TextDecoder.decode("jghh4"),
            properties = params
        )
        moveToDate(date)
    }

    /**
     * With retry true, a month whose status is Failed is fetched again. The shown month and date
     * stay as they are.
     */
    fun onDatePicked(date: LocalDate) {
        Analytics.track(
            AnalyticsEvent.Calendar,
            entryPoint,
            AnalyticsAction.Click,
            TextDecoder.decode("jghhC"),
            TextDecoder.decode("jghho")
        )

        val month = YearMonth.from(date)
        loadMonth(month, retry = true)
    }

    /**
     * For each of the three kinds, a missing pair, or a missing first item, falls back to one
     * decoded title for both title and body.
     */
    fun onEventClicked(event: DateWindow) {
        trackEventType(TextDecoder.decode("jghha"), event)
        val fallbackTitle = TextDecoder.decode("jghhm")
        val note = when (event) {
            is DateWindow.Snapshot -> BookingState.Note2(
                title = event.pair?.left ?: fallbackTitle,
                body = event.pair?.right ?: fallbackTitle
            )
            is DateWindow.Record -> BookingState.Note2(
                title = (event.items.firstOrNull() as DateWindow.TextPair?)?.left ?: fallbackTitle,
                body = (event.items.firstOrNull() as DateWindow.TextPair?)?.right ?: fallbackTitle
            )
            is DateWindow.Detail -> BookingState.Note2(
                title = (event.items.firstOrNull() as DateWindow.TextPair?)?.left ?: fallbackTitle,
                body = (event.items.firstOrNull() as DateWindow.TextPair?)?.right ?: fallbackTitle
            )
        }
        emit(note)
    }

    /**
     * The created time prefers the selected day and falls back to the event's origin, so it is
     * null only when both are absent. Both conversions go through CacheState2.
     */
    fun onEventDetail(event: DateWindow, selectedDate: LocalDate?) {
        trackEventType(TextDecoder.decode("jghhx"), event)
        val origin = event.origin?.let { CacheState2.fromOffset(it) }
        val cutoff = event.cutoff?.let { CacheState2.fromOffset(it) }
        val start = selectedDate?.let { CacheState2.fromLocalDate(it) } ?: origin
        val unknown = TextDecoder.decode("jghhy")

        val period = when (event) {
            is DateWindow.Snapshot -> BookingState.Period2(
                key = event.trio?.first ?: unknown,
                label = event.triad.second,
                code = event.triad.first,
                createdTime = start,
                startTime = origin,
                endTime = cutoff
            )
            is DateWindow.Record -> BookingState.Period2(
                key = event.subtitle,
                label = event.triad.second,
                code = event.triad.first,
                createdTime = start,
                startTime = origin,
                endTime = cutoff
            )
            is DateWindow.Detail -> BookingState.Period2(
                key = event.title,
                label = (event.outcome as? DateWindow.Outcome.Resolved)?.second,
                code = (event.outcome as? DateWindow.Outcome.Resolved)?.first ?: unknown,
                createdTime = start,
                startTime = origin,
                endTime = cutoff
            )
        }
        emit(period)
    }

    /**
     * The time falls back from the selected day, to the event origin, to the current moment, so it
     * is never null.
     */
    fun onEventAction(event: DateWindow, selectedDate: LocalDate?) {
        trackEventType(TextDecoder.decode("jghhK"), event)
        val start = selectedDate
            ?.let { CacheState2.fromLocalDate(it) }
            ?: event.origin?.let { CacheState2.fromOffset(it) }
            ?: DateTime.now()
        val unknown = TextDecoder.decode("jghhX")

        val reservation = when (event) {
            is DateWindow.Snapshot -> BookingState.Reservation(
                title = event.trio?.first ?: unknown,
                item = event.trio?.second?.let { Message.RawText(it) }
                    ?: Message.ResourceText(
                        R.string.no_active_event),
                time = start
            )
            is DateWindow.Record -> BookingState.Reservation(
                title = event.subtitle,
                item = Message.RawText(event.code),
                time = start
            )
            is DateWindow.Detail -> BookingState.Reservation(
                title = event.title,
                item = Message.RawText(event.subtitle),
                time = start
            )
        }
        emit(reservation)
    }

    /**
     * For example, moving forward from the month two after currentMonth tracks an offset of 3 and
     * then shows and loads that next month.
     */
    fun onNextMonth() {
        val next = monthState.value.month.plusMonths(1)
        trackMonthAction(TextDecoder.decode("jghhA"), next)
        moveToMonth(next)
    }

    fun onPreviousMonth() {
        val previous = monthState.value.month.minusMonths(1)
        trackMonthAction(TextDecoder.decode("jghhu"), previous)
        moveToMonth(previous)
    }

    /**
     * The analytics label depends on whether the chosen month is before or after the shown one,
     * compared before monthState changes.
     */
    fun onMonthSelected(month: YearMonth) {
        if (month == monthState.value.month) return
        trackPreviousMonth(month)
        moveToMonth(month)
    }

    /**
     * The date moves first, with a DateChosen emission. Then the month moves to currentMonth,
     * which triggers a non-forced load only if another month was shown.
     */
    fun onTodayPressed() {
        val months = ChronoUnit.MONTHS.between(currentMonth,monthState.value.month)
        val params = Properties()
            .putValue(AnalyticsProperty.MonthOffset.key, months.toString())

        trackEventAction(
            action = AnalyticsAction.Click,
            category = AnalyticsEvent.Calendar,
            label = TextDecoder.decode("jghhb"),
            value = TextDecoder.decode("jghh3"),
            properties = params
        )

        moveToDate(currentDate())
        moveToMonth(currentMonth)
    }

    /**
     * loadMonth returns without fetching while eventsState is Error, so the state is first set
     * back to Loading. The forced reload that follows then runs.
     */
    fun onErrorRetry() {
        val month = ChronoUnit.MONTHS.between(currentMonth,monthState.value.month)
        val params = Properties()
            .putValue(AnalyticsProperty.MonthOffset.key, month.toString())

        trackEventAction(
            action = AnalyticsAction.Click,
            category = AnalyticsEvent.Calendar,
            label = TextDecoder.decode("jghh8"),
            value = TextDecoder.decode("jghh2"),
            properties = params
        )
        if (eventsState.value is Filter.Error) {
            eventsState.value = Filter.Loading(monthRange)
        }
        resetToCurrentMonth()
    }

    /**
     * Builds the action options for an event. The options always come out in the order FIRST,
     * THIRD, SECOND. For example, an active Snapshot with a trio gives all three, and a Snapshot
     * without one gives only SECOND. A Record whose subtitle equals the current tag gets no THIRD.
     */
    fun onEventSchedule(event: DateWindow, selectedDate: LocalDate?) {
        val canAddCalendar: Boolean
        val canSet: Boolean
        val hasDetail: Boolean
        when (event) {
            is DateWindow.Snapshot -> {
                hasDetail = event.trio != null
                canSet = event.trio != null && event.active
                canAddCalendar = true
            }
            is DateWindow.Record -> {
                hasDetail = event.subtitle.isNotEmpty() && uiState.value.tag != event.subtitle
                canSet = event.active
                canAddCalendar = false
            }
            is DateWindow.Detail -> {
                hasDetail = event.title.isNotEmpty() && uiState.value.tag != event.title
                canSet = event.active
                canAddCalendar = false
            }
        }
        val options = buildList {
            if (canSet) add(AlertIncidentFactory.FIRST)
            if (hasDetail) add(AlertIncidentFactory.THIRD)
            if (canAddCalendar) add(AlertIncidentFactory.SECOND)
        }
        trackEventDetails(event, options)
        // The details are tracked even when there are no options. In that case nothing is emitted.
        if (options.isEmpty()) return
        emit(BookingState.Schedule2(event, selectedDate, options))
    }

    /**
     * Unlike onErrorRetry, this resets to Loading from any state. That discards every loaded month
     * before the forced reload of currentMonth.
     */
    fun onRefresh() {
        Analytics.track(
            AnalyticsEvent.Calendar,
            entryPoint,
            AnalyticsAction.Click,
            TextDecoder.decode("jghhw"),
            TextDecoder.decode("jghh1") )
        eventsState.value = Filter.Loading(monthRange)
        loadMonth(currentMonth, force=true)
    }

    /**
     * Marks the month in eventsState, then fetches it asynchronously. With no tag the fetch covers
     * one month from eventsSource; with a tag it goes to eventsByQuerySource for that month only.
     * Success and failure feed applyEvents or applyMonthResult.
     */
    private fun loadMonth(month: YearMonth, force: Boolean = false, retry: Boolean = false) {
        // Months already loaded or in flight are skipped unless forced; failed ones only on retry
        val loadMonth = when (val filt = eventsState.value) {
            is Filter.Loading -> true
            is Filter.Error -> true
            is Filter.Ready -> when (filt.months[month] ?: Filter.Ready.Status.None) {
                Filter.Ready.Status.Loaded -> false
                Filter.Ready.Status.Loading -> false
                Filter.Ready.Status.Failed -> retry
                Filter.Ready.Status.None -> true
            }
        }
        // force bypasses the status check entirely. A forced call therefore refetches even a
        // Loaded or in-flight month.
        if (!loadMonth && !force) return
        while (true) {
            val current = eventsState.value
            val updated: Filter = when (current) {
                is Filter.Loading -> current
                is Filter.Ready -> if (force) current else {
                    // Widens the tracked range to cover the month's neighbours. For example, a
                    // range of M-3 to M-1 and a request for M+1 give neighbours M to M+2 and a
                    // merged range of M-3 to M+2. Neighbours already present keep their status;
                    // missing ones are added as None.
                    val neighbours = MonthRange(
                        month.minusMonths(1),
                        month.plusMonths(1)
                    )
                    val merged = MonthRange(
                        minOf(neighbours.start, current.range.start),
                        maxOf(neighbours.end, current.range.end)
                    )
                    val map = current.months.toMutableMap()
                    map[month] = Filter.Ready.Status.Loading
                    map.putIfAbsent(
                        month.minusMonths(1),
                        Filter.Ready.Status.None
                    )
                    map.putIfAbsent(
                        month.plusMonths(1),
                        Filter.Ready.Status.None
                    )
                    current.copy(months = map, range = merged)
                }
                is Filter.Error -> {
                    // No fetch is started from Error. A state that is already Error at this point
                    // stays Error until onRefresh or onErrorRetry sets Loading.
                    return
                }
            }
            // Retries if another writer replaced eventsState after it was read. Forced and Loading
            // cases write back the same value, which succeeds and leaves the state unchanged.
            if (eventsState.compareAndSet(current, updated)) break
        }
        launchScope.launch {
            val tag = uiState.value.tag
            // The tag is read from uiState when the coroutine runs, and it only ever holds the
            // constructor's mode.
            val result = if (tag.isNullOrBlank()) {
                eventsSource.load(EventRepository.MonthRange(month, month))
            } else {
                eventsByQuerySource.fetchReport(
                    ReportFetcher.ReportRequest(
                        tag, month, month
                    )
                )
            }
            result
                .onSuccess { win ->
                    trackEventAction(
                        action = AnalyticsAction.LoadSuccess,
                        label = TextDecoder.decode("jghhW")
                    )
                    // Clears scrollToToday before applying the result. The month and date stay as
                    // they were unless force follows.
                    while (true) {
                        val current = monthState.value
                        if (monthState.compareAndSet(current, current.copy(scrollToToday = false)))
                            break
                    }
                    // Moving to currentMonth without animation skips another loadMonth. The date
                    // move emits DateChosen for today.
                    if (force) {
                        moveToMonth(currentMonth, animate = false)
                        moveToDate(currentDate(), animate = true)
                    }
                    applyEvents(win, force, month)
                }
                .onFailure { err ->
                    val params = Properties().putValue(
                        AnalyticsProperty.ErrorMessage.key,
                        err.throwable?.message ?: TextDecoder.decode("jghh")
                    )
                    trackEventAction(
                        action = AnalyticsAction.LoadFailure,
                        label = TextDecoder.decode("jghj"),
                        properties = params
                    )
                    // Both branches clear scrollToToday, so a failed forced reload still ends the
                    // reset-to-today scroll request.
                    while (true) {
                        val current = monthState.value
                        if (monthState.compareAndSet(current, current.copy(scrollToToday = false)))
                            break
                    }
                    // The Failure object carries the throwable that is logged when the Filter is
                    // already Ready.
                    applyMonthResult(err, month, force)
                }
        }
    }

    /**
     * Each snapshot item is mapped to a DateWindow. A forced load, or a first load from Loading,
     * replaces the whole Filter with a three-month Ready around the month. Otherwise the events
     * are appended, duplicates are removed by equality, and only this month is marked Loaded. An
     * Error state is left untouched.
     */
    private fun applyEvents(win: ScheduleSnapshot, force: Boolean, month: YearMonth) {
        val events = win.items.map { eventMapper.map(it) as DateWindow }
        while (true) {
            val current = eventsState.value
            val updated = when (current) {
                is Filter.Loading -> createMonthState(month, events)
                is Filter.Ready -> if (force) {
                    createMonthState(month, events)
                } else {
                    current.copy(
                        items = (current.items + events).distinct(),
                        months = current.months.toMutableMap().apply {
                            this[month] = Filter.Ready.Status.Loaded
                        }
                    )
                }
                is Filter.Error -> current
            }
            if (eventsState.compareAndSet(current, updated)) break
        }
    }

    /**
     * The error message is emitted on every failure, forced or not, before eventsState is updated.
     * The throwable is logged only when the state is Ready.
     */
    private fun applyMonthResult(problem: Failure, month: YearMonth, force: Boolean) {
        emit(BookingState.ItemResult(Message.ResourceText(R.string.error_failed_to_load_events)))
        while (true) {
            val current = eventsState.value
            val updated = when (current) {
                is Filter.Loading -> Filter.Error(current.range)
                is Filter.Error -> Filter.Error(current.range)
                is Filter.Ready -> {
                    val throwable = problem.throwable
                    if (throwable != null) {
                        LogRouter.logExceptionWithTag(TextDecoder.decode("jgh3"), throwable)
                    }
                    // A forced failure keeps the existing Ready unchanged. Only a non-forced
                    // failure marks the month Failed, which loadMonth later refetches only when
                    // retry is true.
                    if (force) {
                        current
                    } else {
                        current.copy(
                            months = current.months.toMutableMap()
                                .apply { this[month] = Filter.Ready.Status.Failed }
                        )
                    }
                }
            }
            if (eventsState.compareAndSet(current, updated)) break
        }
    }

    /**
     * For month M, the range is M-1 to M+1, with M Loaded and both neighbours None. Only M's
     * events are included.
     */
    private fun createMonthState(month: YearMonth, events: List<DateWindow>): Filter.Ready {
        val range = MonthRange(month.minusMonths(1), month.plusMonths(1))
        val statuses = mapOf(
            month.minusMonths(1) to Filter.Ready.Status.None,
            month to Filter.Ready.Status.Loaded,
            month.plusMonths(1) to Filter.Ready.Status.None
        )
        return Filter.Ready(events, statuses, range)
    }

    /**
     * The date is written even when unchanged. The DateChosen emission happens after the state
     * update, so observers already see the new date.
     */
    private fun moveToDate(date: LocalDate, animate: Boolean = true) {
        while (true) {
            val current = monthState.value
            val updated = current.copy(
                date = date
            )
            if (monthState.compareAndSet(current, updated)) break
        }
        if (animate) emit(BookingState.DateChosen(date))
    }

    /**
     * Returning early when the month is unchanged means no load is triggered for the shown month.
     * With animate false, the state changes but no fetch runs.
     */
    private fun moveToMonth(month: YearMonth, animate: Boolean = true) {
        if (month == monthState.value.month) return
        while (true) {
            val current = monthState.value
            val updated = current.copy(
                month = month
            )
            if (monthState.compareAndSet(current, updated)) break
        }
        if (animate) loadMonth(month)
    }

    /**
     * Sets scrollToToday so uiState's enabled turns true until the forced load finishes and clears
     * it.
     */
    private fun resetToCurrentMonth() {
        while (true) {
            val current = monthState.value
            if (monthState.compareAndSet(current, current.copy(scrollToToday = true)))
                break
        }
        loadMonth(currentMonth, force = true)
    }

    /**
     * Must run before moveToMonth, since it compares against the still-shown month to choose the
     * earlier or later label.
     */
    private fun trackMonthChange(month: YearMonth) {
        if (month == monthState.value.month) return
        val label = if (month.isBefore(monthState.value.month)) TextDecoder.decode("jghhM") else TextDecoder.decode("jghhI")
        val delta = ChronoUnit.MONTHS.between(currentMonth, month)
        val params = Properties()
            .putValue(AnalyticsProperty.MonthOffset.key, delta.toString())

        trackEventAction(
            action = AnalyticsAction.DateChange,
            category = AnalyticsEvent.Calendar,
            label = label,
            value = TextDecoder.decode("jghhp") + label + TextDecoder.decode("jghhF"),
            properties = params
        )
    }

    /**
     * The offset is measured from currentMonth, while the label compares against the shown month.
     * For example, choosing M-1 while M+2 is shown gives offset -1 and the earlier label.
     */
    private fun trackPreviousMonth(month: YearMonth) {
        val delta = ChronoUnit.MONTHS.between(currentMonth, month)
        val label = if (month.isBefore(monthState.value.month)) TextDecoder.decode("jghhL") else TextDecoder.decode("jghh7")
        val params = Properties()
            .putValue(AnalyticsProperty.MonthOffset.key, delta.toString())

        trackEventAction(
            action = AnalyticsAction.MonthChange,
            category = AnalyticsEvent.Calendar,
            label = label,
            value = TextDecoder.decode("jghhi") + label + TextDecoder.decode("jghhJ"),
            properties = params
        )
    }

    /**
     * The decoded prefix, the action text and the decoded suffix are concatenated into the value.
     * The offset is relative to currentMonth.
     */
    private fun trackMonthAction(action: String, month: YearMonth) {
        val delta = ChronoUnit.MONTHS.between(currentMonth, month)
        val params = Properties()
            .putValue(AnalyticsProperty.MonthOffset.key, delta.toString())

        trackEventAction(
            action = AnalyticsAction.Click,
            category = AnalyticsEvent.Calendar,
            label = action,
            value = TextDecoder.decode("jghhH") + action + TextDecoder.decode("jghht"),
            properties = params
        )
    }

    /**
     * The label and value both embed the caller's action text. The event kind is sent as a
     * property.
     */
    private fun trackEventType(type: String, event: DateWindow) {
        val category = when (event) {
            is DateWindow.Snapshot -> TextDecoder.decode("jghhh")
            is DateWindow.Record -> TextDecoder.decode("jghhj")
            is DateWindow.Detail -> TextDecoder.decode("jghhc")
        }
        val params = Properties()
            .putValue(AnalyticsProperty.EventType.key, category)

        trackEventAction(
            action = AnalyticsAction.Click,
            category = AnalyticsEvent.Calendar,
            label = TextDecoder.decode("jghhq") + type,
            value = TextDecoder.decode("jghhZ") + type + TextDecoder.decode("jghhR"),
            properties = params
        )
    }

    /**
     * Collects timing, code, kind and the offered options into one analytics event.
     */
    private fun trackEventDetails(event: DateWindow, actions: List<AlertIncidentFactory>) {
        val now = OffsetDateTime.now()
        val origin = event.origin
        val cutoff = event.cutoff
        // The event is before its window when now is before origin and after it when now is past
        // cutoff. A missing origin or cutoff is reported the same as being inside the window.
        val availability = when {
            origin != null && cutoff != null -> when {
                now.isBefore(origin) -> TextDecoder.decode("jghhY")
                now.isAfter(cutoff) -> TextDecoder.decode("jghhN")
                else -> TextDecoder.decode("jghhU")
            }
            else -> TextDecoder.decode("jghhU")
        }
        val abbr = when (event) {
            is DateWindow.Snapshot -> event.triad.first
            is DateWindow.Record -> event.triad.first
            is DateWindow.Detail -> when (val outcome = event.outcome) {
                is DateWindow.Outcome.Resolved -> outcome.first
                else -> TextDecoder.decode("jghhv")
            }
        }
        val category = when (event) {
            is DateWindow.Snapshot -> TextDecoder.decode("jghhn")
            is DateWindow.Record -> TextDecoder.decode("jghhe")
            is DateWindow.Detail -> TextDecoder.decode("jghhW")
        }
        // Option names are lowercased with the root locale and joined in the order onEventSchedule
        // built them. An empty list gives an empty string.
        val combined = actions.joinToString(separator = TextDecoder.decode("jghs")) { action ->
            action.name.lowercase(Locale.ROOT)
        }
        val params = Properties()
            .putValue(AnalyticsProperty.Timing.key, availability)
            .putValue(AnalyticsProperty.Code.key, abbr)
            .putValue(AnalyticsProperty.EventType.key, category)
            .putValue(AnalyticsProperty.Options.key, combined)

        trackEventAction(
            action = AnalyticsAction.Click,
            category = AnalyticsEvent.Calendar,
            label = TextDecoder.decode("jghhf"),
            value = TextDecoder.decode("jghhd"),
            properties = params
        )
    }

    /**
     * Every tracked event in this class goes through here or Analytics.track, always tagged with
     * entryPoint.
     */
    private fun trackEventAction(
        action: AnalyticsAction,
        category: AnalyticsEvent = AnalyticsEvent.Calendar,
        label: String,
        value: String = TextDecoder.decode("jghG"),
        properties: Properties = Properties()
    ) {
        Analytics.track(
            category,
            entryPoint,
            action,
            label,
            value,
            properties
        )
    }

    /**
     * Holds the shared dependencies and builds one CalendarViewModel per create call.
     */
    class Factory(
        private val eventMapper: Mapper<Schedule2, DateWindow>,
        private val headerMapper: Mapper<MonthItemMapper.MonthQuery, FlaggedMap>,
        private val cellMapper: Mapper<Filter, CalendarState>,
        private val eventsSource: EventRepository,
        private val eventsByQuerySource: ReportFetcher,
        private val sessionStore: FeatureFlags,
        private val refresher: StartupLogger,
        private val initialLoader: ConnectivityReporter
    ) : ViewModelProvider.Factory {

        override fun <T : ViewModel> create(
            modelClass: Class<T>,
            extras: CreationExtras
        ): T {
            // The mode comes from the navigation or saved-state extras. A missing value gives a
            // null mode, which means the unfiltered Calendar screen and eventsSource loads.
            val savedState = extras.createSavedStateHandle()
            // The value stored under this key becomes the tag used by every load, and whether it
            // is blank selects the analytics screen.
            val query = savedState.get<String>(TextDecoder.decode("jghji"))
            @Suppress("UNCHECKED_CAST")
            return CalendarViewModel(
                eventMapper = eventMapper,
                headerMapper = headerMapper,
                cellMapper = cellMapper,
                eventsSource = eventsSource,
                eventsByQuerySource = eventsByQuerySource,
                sessionStore = sessionStore,
                refresher = refresher,
                initialLoader = initialLoader,
                mode = query,
                scope = null,
                currentDate = { LocalDate.now() }
            ) as T
        }
    }
}
