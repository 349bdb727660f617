package app.oncalls

import app.lifecycle.flow.PagedItems
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.oncall.OnCallWindow
import app.oncall.OnCallWindowBase
import app.oncall.Slot
import java.time.OffsetDateTime
import org.joda.time.DateTime

/**
 * Where on-calls and on-call shifts come from for one account endpoint: the on-calls of an
 * escalation policy in a range, a page (offset, limit) at a time, in the v2 form (references and
 * schedules) or the plain one, and the shifts of schedules and users between two times.
 */
interface EventSource {
    suspend fun fetchInRange(
        endpoint: Endpoint,
        rosterId: String,
        since: DateTime,
        until: DateTime,
        offset: Int,
        limit: Int
    ): Result<PagedItems<OnCallWindowBase>>

    suspend fun fetchCountInRange(
        endpoint: Endpoint,
        rosterId: String,
        since: DateTime,
        until: DateTime,
        offset: Int,
        limit: Int
    ): Result<PagedItems<OnCallWindow>>

    suspend fun fetchByTimestamps(
        endpoint: Endpoint,
        resultIds: List<String>,
        resultTypes: List<String>,
        since: OffsetDateTime,
        until: OffsetDateTime,
        rosterId: String
    ): Result<Slot>
}
