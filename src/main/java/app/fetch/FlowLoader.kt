/*
 * Fetches the LABELS incident record as a Boolean result, using a token obtained first from the
 * session guard.
 */
package app.fetch

import app.auth.session.SessionGuard
import app.data.DataSource
import app.incidents.labels.IncidentSource
import app.lifecycle.flow.Result
import app.lifecycle.flow.collectResult
import app.records.IncidentRepository

class FlowLoader(
    private val store: IncidentRepository,
    private val fetcher: SessionGuard,
) : DataSource<Boolean> {

    /**
     * The unit argument is unused; the guard is called with Unit.
     */
    override suspend fun execute(unit: Unit): Result<Boolean> {
        return fetcher.execute(Unit).collectResult { token ->
            store.fetchRecord(IncidentSource.LABELS, token)
        }
    }
}
