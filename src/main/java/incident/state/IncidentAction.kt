package incident.state

import com.evmelin.api.v2.resources.IncidentLegacy
import com.evmelin.api.v2.resources.SubscriberRequest
import com.evmelin.api.v2.resources.Webhook
import com.evmelin.api.v2.wrappers.businessvisibility.ImpactedServicesWrapper
import com.evmelin.api.v2.wrappers.ChangeEventsWrapper
import com.evmelin.api.v2.wrappers.IncidentWrapper

/**
 * What one of an incident's background calls came to, as the incident screens' view models reduce
 * it: a loaded value, or the outcome of a call that failed or is running. The repositories of
 * app/pages (subscriber requests, webhooks, unacknowledge), ImpactedServicesRepository and
 * IncidentChangesRepository emit these.
 */
sealed class IncidentAction {
    /** The incident's status-update subscriber requests. */
    data class Listed(val items: List<SubscriberRequest>) : IncidentAction()

    /** The subscriber requests found for an email address. */
    data class Collected(val items: List<SubscriberRequest>) : IncidentAction()

    /** The subscriber requests could not be loaded. */
    object Finished : IncidentAction()

    /** The subscriber requests for an email address could not be loaded. */
    object Stopped : IncidentAction()

    /** The incident was unacknowledged; the wrapper holds it as it is now. */
    data class IncidentOpened(val wrapper: IncidentWrapper) : IncidentAction()

    /** Unacknowledging the incident failed. */
    object Paused : IncidentAction()

    /** A webhook action was sent and runs. */
    object Refreshing : IncidentAction()

    /** Sending a webhook action failed. */
    object Cancelled : IncidentAction()

    /** A custom webhook action ran on the incident. */
    data class IncidentWebhook(val wrapper: IncidentWrapper, val webhook: Webhook) : IncidentAction()

    /** A custom webhook action failed; the webhook is kept. */
    data class WebhookLoaded(val webhook: Webhook) : IncidentAction()

    /** The incident was updated through its service's webhook. */
    data class WebhookIncident(val webhook: Webhook, val incident: IncidentLegacy) : IncidentAction()

    /** Updating the incident through its service's webhook failed. */
    data class WebhookUpdated(val webhook: Webhook) : IncidentAction()

    /** The business services the incident impacts. */
    data class ImpactedServicesLoaded(val wrapper: ImpactedServicesWrapper) : IncidentAction()

    /** The change events related to the incident (app/changes/IncidentChangesRepository). */
    data class ChangeEventsLoaded(val wrapper: ChangeEventsWrapper) : IncidentAction()

    /** The impacted services (or the related change events) could not be loaded. */
    object Reset : IncidentAction()
}
