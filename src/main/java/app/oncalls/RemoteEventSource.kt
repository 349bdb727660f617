/*
 * Serves canned on-call data instead of making calls. Each method first suspends for two seconds
 * and then returns fixed results that ignore the endpoint, page numbers, sizes and range bounds.
 * Only fetchInRange picks between outcomes, and it does so by the page string alone.
 */
package app.oncalls

import app.lifecycle.flow.Failure
import app.lifecycle.flow.PagedItems
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.oncall.EscalationPolicy2
import app.oncall.OnCallSchedule
import app.oncall.OnCallWindow
import app.oncall.OnCallWindowBase
import app.oncall.Slot
import app.oncall.UserModel
import app.strings.TextDecoder
import java.time.OffsetDateTime
import kotlinx.coroutines.delay
import org.joda.time.DateTime

class RemoteEventSource : EventSource {
    /**
     * Always succeeds with an empty list, zero and false once the delay ends.
     */
    override suspend fun fetchCountInRange(endpoint: Endpoint, page: String, start: DateTime, end: DateTime, pageNumber: Int, pageSize: Int): Result<PagedItems<OnCallWindow>> {
        delay(2000L)
        return Result.Success(PagedItems(emptyList<OnCallWindow>(), 0, false))
    }

    override suspend fun fetchInRange(endpoint: Endpoint, page: String, start: DateTime, end: DateTime, pageNumber: Int, pageSize: Int): Result<PagedItems<OnCallWindowBase>> {
        delay(2000L)
        // An empty page skips straight to the failure below, while every non-empty page succeeds.
        if (!page.isNullOrEmpty()) {
            // One specific page value yields an empty result shaped like fetchCountInRange's.
            if (page == TextDecoder.decode("jJR5")) return Result.Success(PagedItems(emptyList<OnCallWindowBase>(), 0, false))
            // Any other non-empty page gets two windows timed from the current clock. Id 1 runs
            // from two days ago to two days ahead with no schedule, and id 4 runs from now to one
            // day ahead with a schedule reference. The last argument is true, unlike in the empty
            // results.
            return Result.Success(PagedItems(listOf(
                    OnCallWindowBase.StandardWindow(
                            1,
                            DateTime.now().minusDays(2),
                            DateTime.now().plusDays(2),
                            UserModel.UserReference(TextDecoder.decode("jJR0"), TextDecoder.decode("jJRO")),
                            EscalationPolicy2.PolicyReference(TextDecoder.decode("jJR4"), TextDecoder.decode("jJRQ")),
                            null),
                    OnCallWindowBase.StandardWindow(
                            4,
                            DateTime.now(),
                            DateTime.now().plusDays(1),
                            UserModel.UserReference(TextDecoder.decode("jJRT"), TextDecoder.decode("jJRa")),
                            EscalationPolicy2.PolicyReference(TextDecoder.decode("jJRm"), TextDecoder.decode("jJRS")),
                            OnCallSchedule.ScheduleReference(TextDecoder.decode("jJRK"), TextDecoder.decode("jJRX")))
            ), 0, true))

        }
        // This is reached only for an empty page; the message embeds the page between two decoded
        // fragments, and the error is wrapped rather than thrown.
        return Result.Failure(Failure
                .ExceptionBase(RuntimeException(TextDecoder.decode("jJRr") + page + TextDecoder.decode("jJRA"))))
    }

    override suspend fun fetchByTimestamps(endpoint: Endpoint, start: List<String>, end:
    List<String>, startDate: OffsetDateTime, endDate: OffsetDateTime, timezone: String): Result<Slot> {
        // The result depends only on startDate, endDate and timezone, returned in a Slot with
        // false and an empty list.
        delay(2000L)
        return Result.Success(Slot(startDate, endDate, timezone, false, emptyList()))
    }


}
