/*
 * Reads the LABELS incident record's Boolean using a session token and returns its negation, so a
 * stored true yields false.
 */
package app.fetch

import app.auth.session.SessionGuard
import app.incident.ui2.CountTask
import app.incidents.labels.IncidentSource
import app.lifecycle.flow.Result
import app.lifecycle.flow.collectResult
import app.records.IncidentRepository

class ToggleLoader(
    private val store: IncidentRepository,
    private val fetcher: SessionGuard,
) : CountTask {

    suspend fun run(unit: Unit): Result<Boolean> {
        // Two chained collectResult calls: the token comes first, then the stored value.
        return fetcher.execute(Unit).collectResult { token ->
            store.fetchRecord(IncidentSource.LABELS, token).collectResult { existing ->
                Result.Success(!existing)
            }
        }
    }
}
