/*
 * Loads a page through PageLoader and reads its summary position as a number of hours, giving a
 * Duration, or null when the position is absent.
 */
package provider.factory

import app.auth.session.PageLoader
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

class StatusFetcher(
    private val source: PageLoader,
) : CountTask {

    suspend fun execute(
        unit: Unit,
    ): Result<Duration?> = source(Unit).flatMap {
        Result.Success(
            (it.summary.position?.let {
                // For example, a position of 3 becomes a three-hour Duration.
                it.toDuration(DurationUnit.HOURS)
            }),
        )
    }
}
