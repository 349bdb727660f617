package incident.types

import app.incidenttypes.IncidentType2
import app.lifecycle.flow.Result

/**
 * A source of the account's incident types: the API (IncidentTypeRepository) or the built-in list
 * (StaticIncidentTypeProvider).
 */
interface IncidentTypeDataSource {
    suspend fun getIncidentTypes(): Result<List<IncidentType2>>
}
