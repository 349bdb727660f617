/*
 * Implements SlackChannelLookup by running slackApi.getSlackChannel on the injected dispatcher,
 * Default unless given, and returning its result unchanged.
 */
package app.slack

import app.slack2.SlackApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SlackChannelRepository(
  private val slackApi: SlackApi,
  private val fallbackApi: SlackApi,
  private val dispatcher: CoroutineDispatcher = Dispatchers.Default
  ) : SlackChannelLookup {

  override suspend fun getSlackChannel(channel: String) =
    withContext(dispatcher) {
      val realPromise = slackApi.getSlackChannel(channel)

      return@withContext realPromise
    }
}
