package app.incident.actions3

import androidx.annotation.DrawableRes
import com.evmelin.api.v2.resources.Webhook
import ui.messages.Message

/**
 * One entry of an incident's action sheet (IncidentAction2.toItem / toWebhookItems /
 * toNoteItems / toWebhookActionItems): the action's id (R.id.action_* or R.id.custom_action_* for a
 * webhook, 0 for an alert's webhook action), its icon, the webhook it runs (custom actions only),
 * the URL an alert's webhook action or a note item carries, the title, and the incident action the
 * entry stands for where the sheet needs it back (the call action). Rows show the title and, when
 * given, the icon.
 */
data class ActionPayload(
    val id: Int,
    @DrawableRes val iconRes: Int?,
    val webhook: Webhook?,
    val executeUrl: String?,
    val title: Message,
    val incidentAction: IncidentAction2?,
)
