package app.automation.sync

import app.lifecycle.flow.Result
import app.webhooks.WebhookTarget
import keyvalue.KeyValue

/**
 * The sync actions of a service: which of its webhooks are sync actions (each as its action id
 * paired with the webhook URL), and running one of them.
 */
interface ActionSyncContract {
    fun parseActions(webhooks: List<WebhookTarget>, serviceId: String): List<KeyValue>

    suspend fun invokeSyncAction(syncId: String, actionId: String, parameters: String): Result<Unit>
}
