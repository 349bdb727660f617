package app.auth.session

import app.incident.ui2.Required
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapResult
import app.schedule.state.ResolvedRequest

/** Maps the result of [PageLoader] to its snapshot. */
class PageRefresher(
    private val loader: PageLoader,
) : Required<Unit, Result<ResolvedRequest>> {

    override suspend fun invoke(input: Unit): Result<ResolvedRequest> {
        // Keeps only the snapshot.
        return loader(Unit).mapResult { it.snapshot }
    }
}
