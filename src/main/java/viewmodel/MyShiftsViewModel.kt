package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.ApiProvider
import app.links.SessionProvider
import app.util.LogRouter
import app.util.SchedulerProvider
import com.evmelin.api.v2.Include
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.wrappers.OnCallsWrapper
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import org.joda.time.LocalDate
import org.joda.time.YearMonth

/**
 * The my-shifts screen's view model: the signed-in user's on-call shifts, one week at a time.
 * [load] fetches the shown week's shifts; moving to another week (previous, next, today, a month,
 * a day outside the week) shows that week and loads it. A load that is still running when the week
 * changes is dropped.
 */
class MyShiftsViewModel(
    private val apiProvider: ApiProvider,
    private val sessions: SessionProvider,
    private val schedulers: SchedulerProvider,
    private val clock: () -> LocalDate = { LocalDate.now() },
) : ViewModel() {

    private val state = MutableStateFlow(MyShiftsState.forDate(clock()))

    private val loads = CompositeDisposable()

    fun uiState(): StateFlow<MyShiftsState> = state

    /** Loads the shown week's shifts of the signed-in user; without one the load fails. */
    fun load() {
        loads.clear()
        val userId = sessions.getUser()?.id
        if (userId == null) {
            state.update { it.copy(loading = false, failed = true) }
            return
        }
        val week = state.value.weekStart
        val since = week.toDateTimeAtStartOfDay()
        val until = week.plusDays(MyShiftsState.DAYS_IN_WEEK).toDateTimeAtStartOfDay()
        state.update { it.copy(loading = true, failed = false) }
        loads.add(
            Observable.defer {
                apiProvider.api().getOnCalls(null, arrayOf(userId), null, null, since, until, Include.none(), 0, PAGE_LIMIT)
            }
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.mainThread())
                .subscribe({ wrapper: OnCallsWrapper ->
                    state.update { it.copy(shifts = wrapper.onCalls.orEmpty(), loading = false, failed = false) }
                }, { error ->
                    LogRouter.logApiError(error)
                    state.update { it.copy(loading = false, failed = true) }
                })
        )
    }

    /** Selects [date]; a day of another week shows (and loads) that week. */
    fun selectDate(date: LocalDate) {
        if (date in state.value.days) {
            state.update { it.copy(selectedDate = date, selectedShift = null) }
        } else {
            showWeekOf(date)
        }
    }

    /** Shows the week of [month]'s first day. */
    fun selectMonth(month: YearMonth) = showWeekOf(month.toLocalDate(1))

    fun selectShift(shift: OnCall) {
        state.update { it.copy(selectedShift = shift) }
    }

    fun previousWeek() = showWeekOf(state.value.weekStart.minusWeeks(1))

    fun nextWeek() = showWeekOf(state.value.weekStart.plusWeeks(1))

    fun today() = showWeekOf(clock())

    private fun showWeekOf(date: LocalDate) {
        state.value = MyShiftsState.forDate(date)
        load()
    }

    override fun onCleared() {
        super.onCleared()
        loads.dispose()
    }

    class Factory(
        private val apiProvider: ApiProvider,
        private val sessions: SessionProvider,
        private val schedulers: SchedulerProvider,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            MyShiftsViewModel(apiProvider, sessions, schedulers) as T
    }

    private companion object {
        const val PAGE_LIMIT = 100
    }
}
