/*
 * Gets an id from the session guard, fetches the TIMELINE record for that id and returns the
 * opposite of the stored flag, so true here means the stored flag was false.
 */
package app.incident.timeline

import app.auth.session.SessionGuard
import app.incident.ui2.CountTask
import app.incidents.labels.IncidentSource
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.records.IncidentRepository

public class IncidentStreamUseCase(
  private val repository: IncidentRepository,
  private val source: SessionGuard,
) : CountTask {
  /**
   * The params argument is not read; the guard is always called with Unit.
   */
  suspend operator fun invoke(params: Unit): Result<Boolean> =
      source.execute(Unit)
          .flatMap { id ->
          val response = repository.fetchRecord(IncidentSource.TIMELINE, id)
          // The stored flag marks the feature as disabled, so it is inverted here.
          response.flatMap { disabled -> Result.Success(!disabled) }
      }
}
