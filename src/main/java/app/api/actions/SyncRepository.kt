/*
 * Implements ActionApi by delegating. submitAction fetches subscriptions for a URL from the
 * webhook source and has the local source parse them under the given name. invokeSyncAction runs
 * the local source's invocation on the injected dispatcher, which is Dispatchers.Default unless
 * another is supplied.
 */
package app.api.actions

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.automation.sync.ActionSyncContract
import app.lifecycle.flow.mapResult
import app.lifecycle.flow.Result
import app.webhooks2.WebhookSubscriptionSource

class SyncRepository(
    private val api: WebhookSubscriptionSource,
    private val localSource: ActionSyncContract,
    private val  remoteSource: ActionSyncContract,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
): ActionApi {

    /**
     * Parsing runs only inside the mapResult lambda on the fetched actions, and its output is
     * wrapped in Result.Success.
     */
    override suspend fun submitAction(name: String, url: String) =
        api.fetchSubscriptions(url).mapResult { remoteActions ->
            Result.Success(
                localSource.parseActions(remoteActions, name)
            )
        }

    override suspend fun invokeSyncAction(
        urlTemplate: String,
        httpMethod: String,
        body: String?
    ) = withContext(dispatcher) {
        // The URL template is passed as syncId, the HTTP method as actionId, and a null body
        // becomes an empty string.
        localSource.invokeSyncAction(
            syncId = urlTemplate,
            actionId = httpMethod,
            parameters = body ?: ""
        )
    }
}
