/*
 * Fetches webhook subscriptions on the given dispatcher, IO by default, and remembers the last
 * successful result under the requested service id; a later success for another id replaces it.
 */
package app.webhooks2

import app.lifecycle.flow.Result
import app.lifecycle.flow.onSuccess
import app.webhooks3.WebhookApi
import app.webhooks.WebhookTarget as WebhookSubscription
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebhookSubscriptionCache(
  private val api: WebhookApi,
  private val backupApi: WebhookApi,
  private val context: CoroutineDispatcher = Dispatchers.IO
) : WebhookSubscriptionSource {

  /**
   * Null until the first success; afterwards it holds a single id and its list.
   */
  private var cachedSubscriptions: CachedSubscriptions? = null

  override suspend fun fetchSubscriptions(serviceId: String): Result<List<WebhookSubscription>> {
    return withContext(context) {
      val cachedResult = cachedSubscriptions
        ?.takeIf { it.key == serviceId }
        ?.subscriptions
      if (cachedResult != null) return@withContext Result.Success(cachedResult)

      // A failed result is returned without being stored, so the next call goes to the API again.
      api.getWebhookSubscriptions().onSuccess { cached ->
        cachedSubscriptions = CachedSubscriptions(serviceId, cached)
      }
    }
  }

  private data class CachedSubscriptions(val key: String, val subscriptions: List<WebhookSubscription>)
}
