package app.records

import app.incidents.labels.IncidentSource
import app.lifecycle.flow.Result

/**
 * The flags of a [IncidentSource] kept for the signed-in user (keyed by what the caller passes,
 * e.g. the session token): whether the record was stored, and storing it.
 */
interface IncidentRepository {
    suspend fun fetchRecord(id: IncidentSource, source: String): Result<Boolean>

    suspend fun storeRecord(id: IncidentSource, record: String): Result<Unit>
}
