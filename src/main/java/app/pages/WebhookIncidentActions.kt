/*
 * Wraps three webhook-related incident API calls as Observables of IncidentAction, each subscribed
 * on the tertiary scheduler, with errors logged and then replaced by a single failure action.
 * customAction and updateIncidentWebhook map the IncidentWrapper result into actions that carry
 * the Webhook used, so both their success and failure paths report it. triggerWebhook emits
 * Refreshing first and passes the API's emissions through unmapped.
 */
package app.pages

import api.ApiProvider
import app.util.ApiHelper
import app.util.IncidentSources
import app.util.LogRouter
import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.Webhook
import com.evmelin.api.v2.wrappers.IncidentWrapper
import incident.state.IncidentAction
import io.reactivex.Observable

class WebhookIncidentActions(
  private val client: ApiProvider,
  private val scheduler: IncidentSources
) {

  fun triggerWebhook(incidentId: String): Observable<IncidentAction> {
    return client.api()
      .triggerWebhookAction(incidentId)
      .subscribeOn(scheduler.tertiarySource)
      .startWith(Observable.just<IncidentAction>(IncidentAction.Refreshing))
      .doOnError(LogRouter::logApiError)
      .onErrorReturn(::toTriggerFailureState)
  }

  fun customAction(
    incidentId: String,
    webhook: Webhook
  ): Observable<IncidentAction> {
    val wrapper = ApiHelper.createCustomActionWrapper(webhook)
    return client.api()
      .customActionIncident(incidentId, wrapper)
      .subscribeOn(scheduler.tertiarySource)
      .map { toCustomActionState(webhook, it) }
      .doOnError(LogRouter::logApiError)
      .onErrorReturn { toCustomFailureState(webhook, it) }
  }

  fun updateIncidentWebhook(incident: IncidentLegacy): Observable<IncidentAction> {
    // If no service webhook is found, the stream is empty and completes without emitting, and no
    // API call is made.
    val webhook = ApiHelper.findServiceWebhook(incident) ?: return Observable.empty()
    val wrapper = ApiHelper.createIncidentWrapper(incident, webhook)
    return client.api()
      .updateIncident(incident.id, wrapper)
      .subscribeOn(scheduler.tertiarySource)
      .map { toUpdateIncidentState(webhook, it) }
      .doOnError(LogRouter::logApiError)
      .onErrorReturn { toUpdateFailureState(webhook, it) }
  }

  private fun toTriggerFailureState(error: Throwable): IncidentAction {
    return IncidentAction.Cancelled
  }

  private fun toCustomActionState(
    webhook: Webhook,
    wrapper: IncidentWrapper
  ): IncidentAction {
    return IncidentAction.IncidentWebhook(wrapper, webhook)
  }

  private fun toCustomFailureState(
    webhook: Webhook,
    error: Throwable
  ): IncidentAction {
    return IncidentAction.WebhookLoaded(webhook)
  }

  private fun toUpdateIncidentState(
    webhook: Webhook,
    wrapper: IncidentWrapper
  ): IncidentAction {
    // Only the wrapper's incident is passed on, unlike the custom action's success state, which
    // keeps the whole wrapper.
    val incident: IncidentLegacy = wrapper.incident
    return IncidentAction.WebhookIncident(webhook, incident)
  }

  private fun toUpdateFailureState(
    webhook: Webhook,
    error: Throwable
  ): IncidentAction {
    return IncidentAction.WebhookUpdated(webhook)
  }
}
