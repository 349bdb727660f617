/*
 * Calls the API's unacknowledgeIncident on the tertiary scheduler and turns the outcome into
 * IncidentAction values. Each emitted IncidentWrapper becomes IncidentOpened. An error is logged
 * and then replaced by Paused, so subscribers never receive onError; the Throwable itself is
 * dropped after logging.
 */
package app.pages

import api.ApiProvider
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.wrappers.IncidentWrapper
import incident.state.IncidentAction
import io.reactivex.Observable

class IncidentUnacknowledger(
  private val client: ApiProvider,
  private val scheduler: IncidentSources
) {

  fun unacknowledge(incidentId: String): Observable<IncidentAction> =
    client.api()
      .unacknowledgeIncident(incidentId)
      .subscribeOn(scheduler.tertiarySource)
      .map(::toSuccessState)
      .doOnError(LogRouter::logApiError)
      .onErrorReturn(::toFailureState)

  private fun toSuccessState(wrapper: IncidentWrapper): IncidentAction {
    return IncidentAction.IncidentOpened(wrapper)
  }

  private fun toFailureState(e: Throwable): IncidentAction.Paused = IncidentAction.Paused
}
