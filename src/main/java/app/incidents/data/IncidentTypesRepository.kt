package app.incidents.data

import incident.types.IncidentTypeDataSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class IncidentTypesRepository(
  private val primarySource: IncidentTypeDataSource,
  private val secondarySource: IncidentTypeDataSource,
  private val dispatcher: CoroutineDispatcher = Dispatchers.a()
) : IncidentTypeGateway {

  /**
   * Runs the lookup on the injected dispatcher, so callers may call this from any coroutine
   * context, including the main thread.
   */
  override suspend fun getIncidentTypes(): List<IncidentType> = withContext(dispatcher) {
    return@withContext primarySource.getIncidentTypes()
  }
}
