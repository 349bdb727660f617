package provider.factory

import app.auth.session.PageLoader
import app.incident.ui2.CountTask
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import kotlin.time.Duration
import kotlin.time.toDuration

class StatusFetcher(
    private val source: PageLoader,
) : CountTask {

    override suspend fun execute(
        unit: Unit,
    ): Result<Duration?> = source.loadPage().flatMap {
        Result.Success(
            (it.summary.interval?.let {
                it.toDuration(Oi.d_2.C)
            }),
        )
    }
}
