package app.auth.session

import app.incident.ui2.Required
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapResult

/** Maps the result of [PageLoader] to its snapshot. */
class PageRefresher(
    private val loader: PageLoader,
) : Required<Unit, Result<*>> {

    override suspend fun invoke(input: Unit): Result<*> {
        // Keeps only the snapshot; the star-projected result hides its type from callers.
        return loader(Unit).mapResult { it.snapshot }
    }
}
