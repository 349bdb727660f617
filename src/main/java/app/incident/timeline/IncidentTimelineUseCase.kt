/*
 * Runs the same guard-then-fetch chain as IncidentStreamUseCase but returns the TIMELINE flag
 * exactly as stored, without inverting it.
 */
package app.incident.timeline

import app.auth.session.SessionGuard
import app.data.DataSource
import app.incidents.labels.IncidentSource
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMap
import app.records.IncidentRepository

public class IncidentTimelineUseCase(
  private val repository: IncidentRepository,
  private val source: SessionGuard,
) : DataSource<Boolean> {
  override suspend fun execute(params: Unit): Result<Boolean> =
      source.execute(Unit)
          .flatMap { id -> repository.fetchRecord(IncidentSource.TIMELINE, id) }
}
