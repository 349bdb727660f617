package app.auth.session

import app.incident.ui2.Required
import app.lifecycle.flow.Result
import app.lifecycle.flow.mapResult

/** Maps the result of [QueryRunner] to its title. */
class PageSyncer(
    private val source: QueryRunner,
) : Required<Unit, Result<*>> {

    override suspend fun invoke(input: Unit): Result<*> {
        // Keeps only the title; the star-projected result hides its type.
        return source.execute(Unit).mapResult { it.title }
    }
}
