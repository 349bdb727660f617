package app.automation

import app.incident.actions3.ActionPayload
import com.evmelin.android.ui.widgetlib.ViewEvent
import com.evmelin.api.v2.resources.Webhook
import com.evmelin.api.v2.resources.automationaction.AutomationAction

/**
 * The click events of the incident details' action strip (ScrollingButtonStripSection's buttons):
 * one per action the strip offers. PausedState carries the id of the item to select, FailedState
 * the webhook to show, DetailsAction the action whose details (title, execute URL) to show,
 * WebhookAction2 the incident-action webhook to run and NamedAction2 the automation action to run.
 */
sealed class AutomationState : ViewEvent() {
    object StartedState : AutomationState()
    object PostNoteState : AutomationState()
    object QueuedState : AutomationState()
    object TimedOutState : AutomationState()
    object NamedAction : AutomationState()
    object UrgencyAction : AutomationState()
    object ResultAction : AutomationState()
    object EscalationAction : AutomationState()
    object CompletedState : AutomationState()
    object SkippedState : AutomationState()
    object IdleState : AutomationState()
    object IncidentTypeAction : AutomationState()
    object ServiceAction : AutomationState()
    data class PausedState(val item: String) : AutomationState()
    data class FailedState(val webhook: Webhook) : AutomationState()
    data class DetailsAction(val action: ActionPayload) : AutomationState()
    data class WebhookAction2(val action: Webhook) : AutomationState()
    data class NamedAction2(val action: AutomationAction) : AutomationState()
}
