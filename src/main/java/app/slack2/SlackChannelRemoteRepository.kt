/*
 * Fetches a Slack channel by id from the remote API on the given dispatcher, IO by default, and
 * converts the returned DTO to a SlackChannel through the Mapper.
 */
package app.slack2

import kotlinx.coroutines.Dispatchers
import app.lifecycle.flow.ApiProvider2
import app.lifecycle.flow.Result
import app.lifecycle.flow.bind
import app.lifecycle.flow.mapResult
import com.evmelin.api.v2.api.slack.SlackIntegrationApi
import enums.Mapper
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import model.SlackChannel
import com.evmelin.api.v2.api.slack.GetSlackChannelDto
import com.haroldadmin.cnradapter.NetworkResponse

class SlackChannelRemoteRepository(
    private val api: ApiProvider2<SlackIntegrationApi>,
    private val cache: Mapper<GetSlackChannelDto, SlackChannel>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): SlackApi {

    override suspend fun getSlackChannel(id: String) = withContext(dispatcher) {
        api.get().bind {
            val response = it.getSlackChannel(id)
            // A 404 means no channel is linked, which is not an error
            if ((response as? NetworkResponse.ServerError)?.code == 404) {
                Result.Success(null)
            } else {
                // Every response other than a 404 server error, including other errors, is passed
                // to mapResult with the mapper as the transform.
                response.mapResult { cache.map(it) as SlackChannel }
            }
        }
    }

}
