/*
 * Implements the sync-action contract without any API: parsing relies only on the URL pattern, and
 * invocation decides success from the parameters text alone.
 */
package app.automation.sync

import app.lifecycle.flow.Failure
import app.lifecycle.flow.Result
import app.strings.TextDecoder
import app.webhooks.WebhookTarget
import keyvalue.KeyValue

class ActionSyncSource : ActionSyncContract {

    override fun parseActions(webhooks: List<WebhookTarget>, serviceId: String): List<KeyValue> {
        // Unlike the repository version, this ignores serviceId and applies no substring filter,
        // so every URL the pattern matches yields a pair of the action and the full URL.
        return webhooks.mapNotNull { target ->
            actionPattern.find(target.url)?.groupValues?.getOrNull(1)?.let { action ->
                KeyValue(action, target.url)
            }
        }
    }

    override suspend fun invokeSyncAction(syncId: String, actionId: String, parameters: String): Result<Unit> {
        return when {
            parameters.contains(TextDecoder.decode("jZ9k")) -> {
                Result.Failure(Failure.ExceptionBase(Exception(TextDecoder.decode("jZ9V"))))
            }
            else -> {
                Result.Success(Unit)
            }
        }
    }

    companion object {
        private val actionPattern = Regex(TextDecoder.decode("jZ9J"), RegexOption.IGNORE_CASE)
    }
}
