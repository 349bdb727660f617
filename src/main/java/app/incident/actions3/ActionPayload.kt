package app.incident.actions3

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.evmelin.api.v2.resources.Webhook
import ui.messages.Message

/**
 * One entry of an incident's action sheet (IncidentAction2.toItem / toWebhookItems): the action's
 * id (R.id.action_* or R.id.custom_action_* for a webhook), its icon, the webhook it runs (custom
 * actions only), an icon tint, the title and a subtitle. Rows show the title and, when given, the
 * icon.
 */
data class ActionPayload(
    val id: Int,
    @DrawableRes val iconRes: Int?,
    val webhook: Webhook?,
    @ColorRes val iconTint: Int?,
    val title: Message,
    val subtitle: Message?,
)
