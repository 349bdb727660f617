/*
 * Fetches incident types from the gateway and turns each into a key-value record via the mapper.
 */
package app.incident4

import app.incident.ui2.CountTask
import app.incidents.data.IncidentTypeGateway
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.models.KeyValueRecord
import enums.Mapper

class IncidentTypeLoader(
    private val gateway: IncidentTypeGateway,
    private val settings: Mapper<Any?, Any?>
): CountTask {
    suspend fun loadIncidentTypes(Unit: Unit): Result<List<KeyValueRecord>> {
        return gateway.getIncidentTypes().flatMap {
            // A null or non-record value from the mapper makes the cast throw.
            Result.Success(it.map { x-> settings.map(x) as KeyValueRecord })
        }
    }
}
