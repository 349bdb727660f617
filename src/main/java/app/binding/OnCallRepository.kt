/*
 * Turns a stream of on-call requests into a stream of on-call states by fetching the signed-in
 * user's on-call entries, 50 per page, over a fixed window starting today. Refresh and page
 * requests first emit an idle or loading state, then a loaded state, or ErrorState if the fetch
 * fails. Any other request gets EmptyState without a fetch. Loaded pages split entries by
 * isIncomplete: incomplete ones become items as they are, and the rest are gap-filled, split per
 * day and pruned to become oncalls. colorMapper is lateinit and must be set before any response is
 * mapped.
 */
package app.binding

import io.reactivex.Observable
import io.reactivex.ObservableSource
import app.links.SessionProvider
import app.model8.OnCallInfo
import app.oncalls2.OnCallSource as OnCallApi
import app.strings.TextDecoder
import app.util.IncidentSources
import app.util.daysBetween
import app.util.endOfDay
import app.util.isSameDay
import app.util.isStartOfDay
import app.util.minutesBetween
import app.util.startOfDay
import calendar.view.StatusColorMapper
import com.evmelin.api.v2.resources.OnCall
import com.evmelin.api.v2.wrappers.OnCallsWrapper
import org.joda.time.DateTime

class OnCallRepository(
    private val accountStore: SessionProvider,
    private val api: OnCallApi,
    private val incidentSources: IncidentSources
) {
    lateinit var colorMapper: StatusColorMapper
    /**
     * The window is fixed when the repository is built, not per request: from the start of today
     * to the start of the day 90 days later (13 weeks minus one day).
     */
    private val since = DateTime.now().startOfDay()
    private val until = DateTime.now().plusWeeks(13).minusDays(1).startOfDay()

    /**
     * startWith emits the pre state before the network result. Each error is logged and replaced
     * by one ErrorState, so a failed fetch does not end the outer flatMap stream.
     */
    private fun loadSchedule(req: OnCallRequest): ObservableSource<OnCallState> {
        val pre = stateFor(req)
        return when (req) {
            is OnCallRequest.RefreshRequest ->
                fetchFirstPage().subscribeOn(incidentSources.tertiarySource)
                    .doOnError { logError(it) }
                    .onErrorResumeNext(Observable.just(OnCallState.ErrorState))
                    .startWith(Observable.just(pre))
            is OnCallRequest.PageRequest ->
                fetchNextPage(req).subscribeOn(incidentSources.tertiarySource)
                    .doOnError { logFailure(it) }
                    .onErrorResumeNext(Observable.just(OnCallState.ErrorState))
                    .startWith(Observable.just(pre))
            else -> Observable.just(OnCallState.EmptyState)
        }
    }

    private fun fetchFirstPage(): Observable<OnCallState> {
        // If no user is signed in, a decoded fallback id is used instead.
        val id = accountStore.getUser()?.id ?: TextDecoder.decode("jt0i")
        return (api.fetchOnCalls(id, since, until, 0, 50) as Observable<OnCallsWrapper>)
            .map(::toInitialState)
    }

    /**
     * Same query as the first page, but starting at the requested offset.
     */
    private fun fetchNextPage(req: OnCallRequest.PageRequest): Observable<OnCallState> {
        val id = accountStore.getUser()?.id ?: TextDecoder.decode("jt0V")
        return (api.fetchOnCalls(id, since, until, req.offset, 50) as Observable<OnCallsWrapper>)
            .map(::toAppendedState)
    }

    private fun toInitialState(wrapper: OnCallsWrapper): OnCallState {
        val overridesOncalls = partitionByOverride(wrapper.onCalls)
        val overrides = overridesOncalls[true].orEmpty()
        val oncalls = overridesOncalls[false].orEmpty()
        val merged = mergeAdjacent(oncalls)
        return OnCallState.LoadedState(
            items = overrides,
            oncalls = merged,
            count = wrapper.onCalls.size,
            hasMore = wrapper.hasMore(),
            appended = false
        )
    }

    /**
     * count adds the page offset, so it is the total loaded so far: offset 50 with 20 entries
     * gives 70. appended tells consumers to add to the list rather than replace it.
     */
    private fun toAppendedState(wrapper: OnCallsWrapper): OnCallState {
        val overridesOncalls = partitionByOverride(wrapper.onCalls)
        val overrides = overridesOncalls[true].orEmpty()
        val oncalls = overridesOncalls[false].orEmpty()
        val merged = mergeAdjacent(oncalls)
        return OnCallState.LoadedState(
            items = overrides,
            oncalls = merged,
            count = wrapper.onCalls.size + wrapper.offset.toInt(),
            hasMore = wrapper.hasMore(),
            appended = true
        )
    }

    /**
     * Every item gets the same index from the user's colour. A group with no members is absent
     * from the map, which is why callers use orEmpty.
     */
    private fun partitionByOverride(onCalls: List<OnCall>): Map<Boolean, List<OnCallInfo>> {
        val items = onCalls.map { oc ->
            OnCallInfo(oc).also { item ->
                item.index = colorMapper.getPrimaryColor(accountStore.getUser()?.color)
            }
        }
        return items.groupBy { it.isIncomplete }
    }

    // Fills gaps between consecutive shifts, splits multi-day shifts per day and drops shifts that have ended.
    private fun mergeAdjacent(list: List<OnCallInfo>): List<OnCallInfo> {
        val chunked = ArrayList<OnCallInfo>().apply {
            for (item in list) {
                // After splitting, this is the last day piece added, so each gap is measured from
                // the actual end of the previous piece.
                val previous = lastOrNull()
                // For the first item, previous is null, so the gap runs from now to the first
                // start.
                gapBetween(previous?.end, item.start)?.let { add(it) }

                if (item.isIncomplete) add(item)
                else if (item.start.isSameDay(item.end)) add(item)
                else addAll(splitByDay(item))
            }
        }
        // Keeps items whose end is null or still in the future.
        return chunked.toList().filter { it.end?.let { end -> end <= DateTime() } != true }
    }

    /**
     * If days is 2 for a shift from Mon 22:00 to Wed 03:00, the pieces are Mon 22:00 to Tue 00:00,
     * Tue 00:00 to Wed 00:00, and Wed 00:00 to Wed 03:00. A missing start or end returns the shift
     * unsplit.
     */
    private fun splitByDay(shift: OnCallInfo): List<OnCallInfo> {
        val start = shift.start ?: return listOf(shift)
        val end = shift.end ?: return listOf(shift)
        val days = start.startOfDay().daysBetween(end.endOfDay())
        val result = ArrayList<OnCallInfo>()
        for (day in 0..days) {
            val chunked = when {
                // An end exactly at midnight would give an empty last piece, so none is added.
                day == days -> if (end.isStartOfDay()) null else copyWithRange(end.startOfDay(), end, shift)
                day == 0 -> copyWithRange(start, start.plusDays(1).startOfDay(), shift)
                else -> copyWithRange(start.plusDays(day).startOfDay(), start.plusDays(day + 1).startOfDay(), shift)
            }
            if (chunked != null) result.add(chunked)
        }
        return result
    }

    // A missing start of the gap means it starts now.
    private fun gapBetween(end: DateTime?, nextStart: DateTime?): OnCallInfo? {
        val start = end ?: DateTime()
        val finish = nextStart ?: return null
        val gap = start.minutesBetween(finish)
        // Gaps of one minute or less are treated as contiguous shifts.
        if (gap <= 1) return null

        return OnCallInfo(
            start = start,
            end = finish,
            open = true
        )
    }

    /**
     * Copies every listed field except the time range, so each day piece keeps its source's
     * policy, schedule, user, index and open flag.
     */
    private fun copyWithRange(s: DateTime?, e: DateTime?, src: OnCallInfo): OnCallInfo {
        return OnCallInfo(
            start = s,
            end = e,
            policySummary = src.policySummary,
            policyId = src.policyId,
            entries = src.entries,
            escalationLevel = src.escalationLevel,
            privilege = src.privilege,
            scheduleId = src.scheduleId,
            scheduleSummary = src.scheduleSummary,
            userId = src.userId,
            userSummary = src.userSummary,
            index = src.index,
            open = src.open
        )
    }

    private fun logError(t: Throwable) { app.util.LogRouter.logError(t) }

    private fun logFailure(t: Throwable) { app.util.LogRouter.logError(t) }

    /**
     * Only a refresh with refresh true shows LoadingState; page requests and plain refreshes start
     * from IdleState.
     */
    private fun stateFor(item: OnCallRequest): OnCallState = when (item) {
        is OnCallRequest.RefreshRequest -> if (item.refresh) OnCallState.LoadingState else OnCallState.IdleState
        else -> OnCallState.IdleState
    }

    /**
     * flatMap runs requests concurrently, so states from overlapping requests can interleave.
     */
    fun processRequests(req: Observable<OnCallRequest>) = req.flatMap(::loadSchedule)
}
