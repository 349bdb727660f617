package app.cache4

import app.incidents.labels.IncidentSource
import app.lifecycle.flow.Result

/**
 * Flags kept per [IncidentSource] and key: once set, a flag reads true.
 */
interface FlagStore {
    suspend fun setFlag(source: IncidentSource, key: String): Result<Unit>

    /** False for a flag never set. */
    suspend fun getFlag(source: IncidentSource, key: String): Result<Boolean>
}
