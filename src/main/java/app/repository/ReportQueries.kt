package app.repository

import app.lifecycle.flow.PagedItems
import app.lifecycle.flow.Result
import app.link.Endpoint
import app.oncall.OnCallWindow
import app.oncall.OnCallWindowBase
import app.oncall.Slot
import java.time.OffsetDateTime
import org.joda.time.DateTime

/**
 * The Kotlin form of ReportQueries.java (its members take a trailing continuation there: suspend
 * functions, as ScheduleRepository overrides them and the glance and event callers call them).
 */
interface ReportQueries {
    /**
     * Query and count take the same parameters, so a count matches its query only with identical
     * arguments.
     */
    suspend fun queryInRange(
        endpoint: Endpoint,
        engineName: String,
        start: DateTime,
        end: DateTime,
        startMillis: Int,
        endMillis: Int,
    ): Result<PagedItems<OnCallWindowBase>>

    suspend fun countInRange(
        endpoint: Endpoint,
        engineName: String,
        start: DateTime,
        end: DateTime,
        startMillis: Int,
        endMillis: Int,
    ): Result<PagedItems<OnCallWindow>>

    /**
     * ids and timestamps are passed as separate Lists side by side.
     */
    suspend fun queryByTimestamps(
        endpoint: Endpoint,
        ids: List<String>,
        timestamps: List<String>,
        start: OffsetDateTime,
        end: OffsetDateTime,
        engineName: String,
    ): Result<Slot>
}
