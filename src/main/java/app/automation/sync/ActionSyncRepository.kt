/*
 * Extracts named actions from webhook URLs and invokes sync actions through an API obtained from
 * the provider. Parsing is synchronous, while invocation suspends on the injected dispatcher.
 */
package app.automation.sync

import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Result
import app.lifecycle.flow.flatMapResult
import app.lifecycle.flow.mapApiResponse
import app.strings.TextDecoder
import app.webhooks.WebhookTarget
import com.evmelin.api.v2.api.syncactions.SyncActionsApi
import keyvalue.KeyValue
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ActionSyncRepository constructor(
    private val apiProvider: ApiProvider2<SyncActionsApi>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) : ActionSyncContract {

    override fun parseActions(webhooks: List<WebhookTarget>, serviceId: String): List<KeyValue> {
        // Keeps a target only if its serviceId matches and its URL holds both decoded substrings.
        // The action name is the pattern's first capture group, and URLs with no match are
        // dropped.
        return webhooks
            .filter { target ->
                serviceId == target.serviceId &&
                    target.url.contains(TextDecoder.decode("jZ97")) &&
                    target.url.contains(TextDecoder.decode("jZ9i"))
            }
            .mapNotNull { target ->
                actionPattern.find(target.url)?.groupValues?.getOrNull(1)?.let { action ->
                    KeyValue(action, target.url)
                }
            }
    }

    override suspend fun invokeSyncAction(syncId: String, actionId: String, parameters: String): Result<Unit> {
        // Runs on the injected dispatcher, which is Default unless overridden, so the API call
        // does not use the caller's thread.
        return withContext(dispatcher) {
            apiProvider.get().flatMapResult { api ->
                api.invokeSyncAction(syncId, actionId, parameters).mapApiResponse { it }
            }
        }
    }

    companion object {
        private val actionPattern = Regex(TextDecoder.decode("jZ9c"), RegexOption.IGNORE_CASE)
    }
}
