/*
 * Loads schedule entries for scheduled or open mutations and turns each response into list items.
 * Each load emits Refresh first, then Loaded or Selected carrying the built shifts, or Search with
 * the error message after logging. switchMap abandons a pending load when a new mutation arrives,
 * and other mutation types emit nothing. Entries become items through toShift, and an empty
 * schedule yields a single placeholder item.
 */
package app.schedule.rx

import io.reactivex.Observable
import app.network.EventApi
import app.progress.Item
import app.progress.Product
import app.progress.Subscription2
import app.query.Event
import app.query.Mutation
import app.util.DateRangeFormatter
import app.util.IncidentSources
import app.util.LogRouter
import calendar.view.StatusColorMapper
import com.evmelin.api.v2.resources.Privilege
import com.evmelin.api.v2.resources.ScheduleEntry
import com.evmelin.api.v2.wrappers.ScheduleWrapper
import org.joda.time.DateTime
import app.strings.caQMZ7

class ScheduleViewModelLogic(
    private val api: EventApi,
    private val userStore: DateRangeFormatter,
    private val schedulers: IncidentSources,
    private val timeZone: StatusColorMapper
) {

    companion object {
        /**
         * Number of entries requested per load, sent unchanged by both scheduled and open loads.
         */
        private const val VISIBLE_COUNT = 12
    }

    fun bindActions(upstream: Observable<Mutation>): Observable<Event> =
        upstream.switchMap { action ->
            when (action) {
                is Mutation.ScheduledEntry -> {
                    // Scheduled loads are aligned to midnight of the start day, and that same
                    // value dates the placeholder. Open loads use action.start as given.
                    val start = action.start.withTimeAtStartOfDay()
                    api.createScheduledRequest(
                        action.name, start, VISIBLE_COUNT, action.note
                    ).subscribeOn(schedulers.tertiarySource)
                        .observeOn(schedulers.secondarySource)
                        .map<Event> { wrapper ->
                            Event.Loaded(
                                buildShifts(wrapper, start),
                                action.end,
                                wrapper.privilege
                            )
                        }
                        .startWith(Event.Refresh)
                        .onErrorReturn { error ->
                            LogRouter.logApiError(error)
                            // onErrorReturn turns a failure into a final Search event, so the
                            // outer stream is not terminated and the earlier Refresh still stands.
                            Event.Search(error.message)
                        }
                }

                is Mutation.OpenEntry -> api.createScheduledRequest(
                    action.name, action.start, VISIBLE_COUNT, action.note
                ).subscribeOn(schedulers.tertiarySource)
                    .observeOn(schedulers.secondarySource)
                    .map<Event> { wrapper ->
                        Event.Selected(
                            buildShifts(wrapper, action.start)
                        )
                    }
                    .startWith(Event.Refresh)
                    .onErrorReturn { error ->
                        LogRouter.logApiError(error)
                        Event.Search(error.message)
                    }

                else -> Observable.empty()
            }
        }

    private fun buildShifts(wrapper: ScheduleWrapper, time: DateTime): List<Item> {
        // A non-empty list gives one item per entry, in list order. An empty list gives exactly
        // one placeholder, so the result is never empty.
        return when (wrapper.scheduleEntryList.isNotEmpty()) {
            true -> wrapper.scheduleEntryList.map { schedule ->
                schedule.toShift(wrapper.privilege)
            }

            else -> listOf(emptyShift(time))
        }
    }

    // A shift travels as a Subscription2 (the list's Item): code = colour, product = the user on call
    // (brand = id, model = name, quantity = tint), createdAt/startDate/endDate/renewalDate = start, end,
    // full start, full end, label = the range text, trial = empty, active = past, refundable = always
    // on call, autoRenew = overridden, couponCode = the override's id.
    private fun ScheduleEntry.toShift(privilege: Privilege): Subscription2 {
        // The entry colour passes through unchanged. The user's colour is resolved only when a
        // user exists, and only its primary colour is kept.
        val colors = this.color
        return Subscription2(
            id = id,
            code = colors,
            product = when (user != null) {
                true -> Product(
                    brand = user?.id,
                    model = user?.summary,
                    quantity = timeZone.resolveColorSet(user?.color).getPrimaryColor()
                )

                else -> null
            },
            createdAt = startDate,
            startDate = endDate,
            endDate = fullStartDate,
            renewalDate = fullEndDate,
            label = describeRange(
                fullStartDate,
                fullEndDate,
                isAlwaysOnCall,
                isEmpty,
                isOverride
            ),
            trial = isEmpty,
            active = isPastShift,
            refundable = isAlwaysOnCall,
            autoRenew = isOverride,
            couponCode = overrideId
        )
    }

    /**
     * All four dates equal the requested time and the override fields are null. alwaysOnCall and
     * start are both true, so describeRange always returns endLabel here.
     */
    private fun emptyShift(time: DateTime): Subscription2 = Subscription2(
        id = null,
        code = caQMZ7.fwH5g0("jO1K"),
        product = null,
        createdAt = time,
        startDate = time,
        endDate = time,
        renewalDate = time,
        label = describeRange(time, time, alwaysOnCall = true, start = true, end = false),
        autoRenew = false,
        couponCode = null,
        trial = true,
        active = false,
        refundable = true
    )

    /**
     * Picks a label in priority order: empty and always on call gives endLabel, always on call
     * alone gives startLabel, otherwise the override flag chooses a range or a duration. From
     * toShift, start receives isEmpty and end receives isOverride. Example: not always on call
     * with isOverride true gives formatRange of the full start and end.
     */
    private fun describeRange(
        time: DateTime,
        time1: DateTime,
        alwaysOnCall: Boolean,
        start: Boolean,
        end: Boolean
    ): String {
        return when (start && alwaysOnCall) {
            true -> userStore.endLabel
            else -> when (alwaysOnCall) {
                true -> userStore.startLabel
                else -> when (end) {
                    true -> userStore.formatRange(time, time1)
                    else -> userStore.formatDuration(time, time1)
                }
            }
        }
    }

}
