package app.incidents.data

import app.incidenttypes.IncidentType2
import app.lifecycle.flow.Result

/**
 * The incident types the app offers, whichever source they come from (IncidentTypesRepository).
 */
interface IncidentTypeGateway {
    suspend fun getIncidentTypes(): Result<List<IncidentType2>>
}
