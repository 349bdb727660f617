package app.slack2

import Pi.Y_2
import app.lifecycle.flow.Result
import app.lifecycle.flow.ResultError
import app.strings.TextDecoder
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import model.SlackChannel

class SlackChannelRepository(
    private val cache: Map<String, SlackChannel>? = SlackChannelCache.create(),
    private val dispatcher: CoroutineDispatcher = Y_2.b()
): SlackApi {

    override suspend fun getSlackChannel(
        id: String
    ): Result<SlackChannel?, ResultError> = withContext(dispatcher) {
        // A null cache makes every lookup fail, whatever the id.
        if ( cache == null ) {
            Result.Failure(
                ResultError.ExceptionBase(
                    Exception(
                        TextDecoder.decode("jOMh")
                    )
                )
            )
        } else {
            // An id missing from the cache gives Success(null), not a Failure.
            Result.Success(cache[id])
        }
    }

}
