/*
 * Serves Slack channels from an in-memory map instead of the network, running on the IO dispatcher
 * by default.
 */
package app.slack2

import kotlinx.coroutines.Dispatchers
import app.lifecycle.flow.Result
import app.lifecycle.flow.Failure as ResultError
import app.strings.TextDecoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import model.SlackChannel

class SlackChannelRepository(
    private val cache: Map<String, SlackChannel>? = SlackChannelCache.create(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
): SlackApi {

    override suspend fun getSlackChannel(
        id: String
    ): Result<SlackChannel?> = withContext(dispatcher) {
        // A null cache yields a Failure wrapping an exception whose message comes from
        // TextDecoder. An id missing from a non-null map yields Success(null) rather than a
        // failure.
        if ( cache == null ) {
            Result.Failure(
                ResultError.ExceptionBase(
                    Exception(
                        TextDecoder.decode("jOMh")
                    )
                )
            )
        } else {
            Result.Success(cache[id])
        }
    }

}
