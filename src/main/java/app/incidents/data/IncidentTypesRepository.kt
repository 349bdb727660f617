/*
 * Supplies incident types to IncidentTypeGateway callers by reading them from primarySource inside
 * withContext. The call runs on the given dispatcher, which is Dispatchers.Default unless the
 * constructor receives another one.
 */
package app.incidents.data

import app.incidenttypes.IncidentType2
import app.lifecycle.flow.Result
import incident.types.IncidentTypeDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IncidentTypesRepository(
  private val primarySource: IncidentTypeDataSource,
  private val secondarySource: IncidentTypeDataSource,
  private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : IncidentTypeGateway {

  override suspend fun getIncidentTypes(): Result<List<IncidentType2>> = withContext(dispatcher) {
    return@withContext primarySource.getIncidentTypes()
  }
}
